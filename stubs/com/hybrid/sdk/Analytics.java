package com.hybrid.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt: it keeps what it is given and logs it.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    static String appKey;
    static String userId;

    public static void init(Context context, String key) {
        appKey = key;
        Log.i(TAG, "init " + key);
    }

    public static void track(AnalyticsEvent event) {
        userId = event.userId;
        Log.i(TAG, "track user " + event.userId);
    }

    public static void reset(Context context) {
        userId = null;
        Log.i(TAG, "reset");
    }
}
