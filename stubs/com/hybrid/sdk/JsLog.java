package com.hybrid.sdk;

import android.util.Log;

/**
 * Stand-in for the shop web SDK's log of the JS bridge, on android.util.Log; off until enabled.
 */
public class JsLog {
    private static final String TAG = "JsLog";
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        JsLog.enabled = enabled;
    }

    public static void log(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }
}
