package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TalkingData analytics service, which is not rebuilt: it keeps what it is given
 * and logs it.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";
    static String appId;
    static String channel;
    static boolean reportUncaughtExceptions;
    static final List<String> events = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
        Log.i(TAG, "init " + appId + " channel " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onEvent(Context context, String name) {
        events.add(name);
        Log.i(TAG, "event " + name);
    }
}
