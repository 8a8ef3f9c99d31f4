/*
 * Passes push intents straight to GeTuiReceiver.onReceive and inspects the notifications recorded
 * by Robolectric's NotificationManager. One test follows a web push from its notification's
 * content intent into HomeActivity and on to SimpleWebActivity with the pushed link. The other
 * checks that pushes outside that case post nothing.
 */
package com.garrotia.wpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.server.GeTuiReceiver;
import com.garrotia.wpx.ui.market.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

public class PushTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The action code goes in as an int extra and the JSON payload as UTF-8 bytes, not as a
     * string.
     */
    private void push(int action, String payload) {
        Intent intent = new Intent().putExtra("action", action).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        new GeTuiReceiver().onReceive(app, intent);
    }

    @Test
    public void webPushPostsANotificationThatOpensThePage() {
        String link = "https://wap.koudaitong.com/v2/goods/7";
        push(10001, "{\"page\":\"web\",\"title\":\"Sale\",\"content\":\"Today only\",\"link\":\"" + link + "\"}");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sale", shadowOf(notification).getContentTitle().toString());

        // The PendingIntent is never fired: its saved intent is read back and used to build
        // HomeActivity by hand, and HomeActivity then starts the web page itself.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("url"));
    }

    @Test
    public void otherPushesPostNothing() {
        // Four cases are rejected: a page other than web, a web push with no link, a payload that
        // is not JSON, and action 10002 instead of 10001. None may leave a notification.
        push(10001, "{\"page\":\"goods\",\"title\":\"Sale\",\"link\":\"https://wap.koudaitong.com\"}");
        push(10001, "{\"page\":\"web\",\"title\":\"No link\"}");
        push(10001, "not json");
        push(10002, "{\"page\":\"web\",\"link\":\"https://wap.koudaitong.com\"}");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
