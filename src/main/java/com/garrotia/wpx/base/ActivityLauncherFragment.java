/*
 * Helpers that let a fragment start activities, optionally with extras and optionally for a result
 * that is delivered back to the fragment.
 */
package com.garrotia.wpx.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class ActivityLauncherFragment extends Fragment {
    /**
     * 启动Activity
     *
     * @param activityClz Activity类
     */
    public void launchActivity(Class<? extends Activity> activityClz) {
        launchActivityForResult(activityClz, null, null);
    }


    /**
     * Plain start with extras; no result is requested.
     */
    public void launchActivityWithArgs(Class<? extends Activity> activityClz, Bundle args) {
        launchActivityForResult(activityClz, args, null);
    }

    /**
     * 启动Activity for result
     *
     * @param clz         Activity类
     * @param args        附加参数
     * @param requestCode 返回码 如果该值为null，则不启动forResult模式。
     */
    public void launchActivityForResult(Class<? extends Activity> clz, Bundle args, Integer requestCode) {
        // A null class is ignored silently. Plain starts go through the host activity. Result
        // starts use the fragment's own startActivityForResult, so onActivityResult reaches this
        // fragment. getActivity() must be non-null, meaning the fragment is attached.
        if (clz != null) {
            Intent intent = new Intent(getActivity(), clz);
            if (args != null) intent.putExtras(args);
            if (requestCode == null) getActivity().startActivity(intent);
            else startActivityForResult(intent, requestCode);
        }
    }
}
