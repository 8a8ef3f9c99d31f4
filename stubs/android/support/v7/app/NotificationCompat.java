package android.support.v7.app;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for the support library's notification compat: its builder is the framework's.
 */
public class NotificationCompat {
    public static class Builder extends Notification.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
