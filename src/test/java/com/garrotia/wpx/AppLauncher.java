/*
 * Boots the app under Robolectric the way a device launch does. It gets the package's launch
 * intent from the package manager, builds that activity, then runs the main looper long enough for
 * the splash to start its next screen and builds that one too. After each activity is set up, its
 * visible views are printed as text.
 */
package com.garrotia.wpx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android does, App and then the manifest's launcher activity, under
 * Robolectric, with the shop server stand-in running, and prints what each screen shows. Not a
 * test: the README's start command runs it.
 */
public class AppLauncher extends AppTestBase {

    /**
     * Annotated as a test so the Robolectric runner and AppTestBase's setup and teardown start and
     * stop the server around it.
     */
    @Test
    public void launch() throws Exception {
        System.out.println("Shop REST server at " + server.baseUrl());
        System.out.println("App started, user logged in: " + App.instance.services.hasCredentials());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.garrotia.wpx");
        Activity splash = show(launch);
        // 1200 ms is past the splash delay that StartTest measures, so the next screen has already
        // been requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // If the splash has started nothing, the intent is null and show fails on it.
        show(shadowOf(splash).getNextStartedActivity());
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is itself a ViewGroup, so it is checked first and its inner children are never
        // walked.
        if (view instanceof WebView) {
            System.out.println("  [web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof CompoundButton) {
            System.out.println("  (" + (((CompoundButton) view).isChecked() ? "x" : " ") + ") " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
