// Stand-in for the OneSignal push SDK (not served here). The builder that af.a gives registers
// the opened-notification handler on init; openNotification delivers an opened notification to
// it, as the device does when a user taps one.
package com.onesignal;

import android.content.Context;

public class af {
    private static f openedHandler;

    /** Handles a notification that the user opened. */
    public interface f {
        void a(y result);
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private f handler;

        /** Sets the opened-notification handler. */
        public Builder a(f handler) {
            this.handler = handler;
            return this;
        }

        /** A push setting that this stand-in does not use. */
        public Builder a(boolean setting) {
            return this;
        }

        /** Starts push handling with the handler set. */
        public void a() {
            openedHandler = handler;
        }
    }

    /** Delivers an opened notification with the given launch URL; false when no handler is set. */
    public static boolean openNotification(String launchUrl, String customData) {
        if (openedHandler == null) {
            return false;
        }
        openedHandler.a(new y(launchUrl, customData));
        return true;
    }
}
