/*
 * Splash screen. onCreate shows the splash layout and schedules a task that starts HomeActivity
 * with FLAG_ACTIVITY_CLEAR_TOP after DELAY_TIME and then finishes this activity. The task holds
 * the activity only through a weak reference, and onDestroy drops every pending callback, so
 * leaving the splash early cancels the launch.
 */
package com.garrotia.wpx.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garrotia.wpx.R;
import com.garrotia.wpx.ui.market.HomeActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity {

    /**
     * The delay is in milliseconds, so the splash stays up for 1.2 seconds.
     */
    private final long DELAY_TIME = 1200;
    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the activity.
     */
    private Handler handler = new Handler();

    private void launchAfterDelay(final Class<? extends Activity> clazz, long delay) {
        handler.postDelayed(new DelayedLaunchTask(clazz, this), delay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        launchAfterDelay(HomeActivity.class, DELAY_TIME);
    }

    @Override
    protected void onDestroy() {
        // A null token makes the Handler remove all of its pending callbacks and messages. This
        // runs before super.onDestroy so the delayed launch cannot fire afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 静态内部类 + WeakReference 避免内存泄漏
     */
    private static final class DelayedLaunchTask implements Runnable {
        private final Class<? extends Activity> targetClass;
        private final WeakReference<Context> contextRef;

        DelayedLaunchTask(Class<? extends Activity> targetClass, Context context) {
            this.targetClass = targetClass;
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            // Null once the activity has been collected, in which case nothing is started.
            Context context = contextRef.get();
            if (context != null) {
                Intent intent = new Intent(context, targetClass);
                // If HomeActivity is already in the task, the activities above it are finished and
                // it is brought back.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }
    }
}
