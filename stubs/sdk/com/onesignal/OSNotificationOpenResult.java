// Stand-in for the OneSignal push SDK's opened-notification result (not served here): it carries
// the notification's launch URL.
package com.onesignal;

public class OSNotificationOpenResult {
    public final OSNotification notification;

    OSNotificationOpenResult(String launchUrl) {
        notification = new OSNotification(new OSNotificationPayload(launchUrl));
    }

    public static class OSNotification {
        public final OSNotificationPayload payload;

        OSNotification(OSNotificationPayload payload) {
            this.payload = payload;
        }
    }

    public static class OSNotificationPayload {
        public final String launchURL;

        OSNotificationPayload(String launchURL) {
            this.launchURL = launchURL;
        }
    }
}
