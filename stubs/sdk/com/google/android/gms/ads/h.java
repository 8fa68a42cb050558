// Stand-in for the ad SDK's interstitial ad (the SDK is not served here). Ad services are not
// rebuilt: it never fills, so it is never ready and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Loads an ad for the request: no ad is ever filled here. */
    public void a(c_2 request) {
    }

    /** Sets the listener told when an ad is closed, fails or loads: none is, as none fills. */
    public void a(a_2 listener) {
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; with none loaded nothing is shown. */
    public void b() {
    }
}
