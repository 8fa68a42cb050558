// Stand-in for the ad SDK's interstitial ad (the SDK is not served here). Ad services are not
// rebuilt: it never fills, so it is never ready and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
    }

    /** No ad is ever filled here. */
    public void loadAd(AdRequest request) {
    }

    /** None of the listener's callbacks comes, as no ad fills. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Always false; in the SDK it turns true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    /** With no ad loaded nothing is shown. */
    public void show() {
    }
}
