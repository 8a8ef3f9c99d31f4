package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GeTui push service, which is not rebuilt: it keeps the context it is started
 * with and logs it. Pushes reach the app as GeTuiReceiver broadcasts.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    Context context;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;
        Log.i("PushManager", "initialize " + context.getPackageName());
    }
}
