// Stand-in for the ad SDK's ad request and its builder (the SDK is not served here). Test device
// ids only matter to a real ad server, so the builder takes them and keeps none.
package com.google.android.gms.ads;

public class c_2 {

    public static class a {
        /** Adds a test device id. */
        public a b(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
