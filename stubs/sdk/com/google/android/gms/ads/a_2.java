// Stand-in for the ad SDK's ad listener (the SDK is not served here): each callback does nothing
// unless overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad was closed. */
    public void c() {
    }

    /** The ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    /** The ad was loaded. */
    public void a() {
    }
}
