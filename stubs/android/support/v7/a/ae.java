package android.support.v7.a;

import android.app.Notification;
import android.content.Context;

/**
 * Stand-in for the support library's notification compat: its builder is the framework's.
 */
public class ae {
    public static class a_2 extends Notification.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
