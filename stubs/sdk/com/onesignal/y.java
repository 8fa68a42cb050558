// Stand-in for the OneSignal push SDK's opened-notification result (not served here):
// a.d.k is the launch URL and a.d.g the custom data.
package com.onesignal;

public class y {
    public final Notification a;

    y(String launchUrl, String customData) {
        a = new Notification(new Payload(launchUrl, customData));
    }

    public static class Notification {
        public final Payload d;

        Notification(Payload payload) {
            d = payload;
        }
    }

    public static class Payload {
        public final String k;
        public final String g;

        Payload(String launchUrl, String customData) {
            k = launchUrl;
            g = customData;
        }
    }
}
