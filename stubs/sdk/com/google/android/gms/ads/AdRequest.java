// Stand-in for the ad SDK's ad request and its builder (the SDK is not served here). Test device
// ids only matter to a real ad server, so the builder takes them and keeps none.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Keeps no id, unlike the SDK's builder.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
