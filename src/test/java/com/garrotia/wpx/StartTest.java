/*
 * Checks that App starts with its services and that SplashActivity hands off on a timer. The
 * splash starts HomeActivity once 1100 to 1200 ms of main-looper time have passed, and starts
 * nothing if the user backs out first.
 */
package com.garrotia.wpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garrotia.wpx.ui.app.SplashActivity;
import com.garrotia.wpx.ui.market.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void appInitialisesAndSplashOpensHomeAfterDelay() {
        assertNotNull(App.instance.services);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 1100 ms nothing has started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Another 100 ms, 1200 in all, is enough for HomeActivity to start and for the splash to
        // finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The splash is paused, stopped and destroyed after the back press, and the start it
        // posted must not happen when the delay later runs out.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
