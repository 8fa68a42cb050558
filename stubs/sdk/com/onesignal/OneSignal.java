// Stand-in for the OneSignal push SDK (not served here). The builder that startInit gives
// registers the opened-notification handler on init; openNotification delivers an opened
// notification to it, as the device does when a user taps one.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** A push setting that this stand-in does not use. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /** Starts push handling with the handler set. */
        public void init() {
            // Only stores the handler, unlike the SDK's init, which also starts push registration.
            openedHandler = handler;
        }
    }

    /** Delivers an opened notification with the given launch URL; false when no handler is set. */
    public static boolean openNotification(String launchUrl) {
        if (openedHandler == null) {
            return false;
        }
        openedHandler.notificationOpened(new OSNotificationOpenResult(launchUrl));
        return true;
    }
}
