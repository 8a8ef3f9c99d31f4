/*
 * Activity-side helpers for starting other activities, with optional extras and an optional result
 * request code.
 */
package com.garrotia.wpx.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class NavigableActivity extends AppCompatActivity {
    public void launchActivity(Class<? extends Activity> activityClz) {
        launchActivityForResult(activityClz, null, null);
    }

    public void launchActivityWithArgs(Class<? extends Activity> activityClz, Bundle args) {
        launchActivityForResult(activityClz, args, null);
    }

    /**
     * A null class does nothing. A null requestCode starts without a result; any other value,
     * including 0, requests a result delivered to this activity's onActivityResult.
     */
    public void launchActivityForResult(Class<? extends Activity> clz, Bundle args, Integer requestCode) {
        if (clz != null) {
            Intent intent = new Intent(this, clz);
            if (args != null) intent.putExtras(args);
            if (requestCode == null) startActivity(intent);
            else startActivityForResult(intent, requestCode);
        }
    }
}
