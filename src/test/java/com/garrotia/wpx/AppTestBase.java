package com.garrotia.wpx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garrotia.wpx.api.ApiEngine;
import com.garrotia.wpx.c.Toasts;
import com.garrotia.wpx.session.UserSession;
import com.lanmerio.query.Error;
import com.lanmerio.query.NoneListener;
import com.lanmerio.query.internal.IQuery;
import com.shop.rest.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs each test against the shop server stand-in on a free local port, with ApiQuery pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final ByteArrayOutputStream console = new ByteArrayOutputStream();
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer(0, new PrintStream(console, true));
        server.start();
        System.setProperty("wpx.api", server.baseUrl());
        allowToast();
        UserSession.setLoggedIn(false);
    }

    /**
     * Toasts are throttled on the wall clock, which carries over from the toast before.
     */
    protected static void allowToast() throws ReflectiveOperationException {
        Field lastToastTime = Toasts.class.getDeclaredField("lastToastTime");
        lastToastTime.setAccessible(true);
        lastToastTime.setLong(null, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, giving the HTTP threads time to answer.
     */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a call through the app's own API layer and waits for its answer.
     */
    protected static void call(String path, String... keysAndValues) {
        IQuery query = ApiEngine.forActivity(Robolectric.buildActivity(Activity.class).setup().get(), false).withPath(path);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            query.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        boolean[] answered = {false};
        query.POST(new NoneListener() {
            @Override
            public void onSuccess() {
                answered[0] = true;
            }

            @Override
            public void onFail(Error err) {
                answered[0] = true;
            }
        });
        await(() -> answered[0]);
    }

    /**
     * The code in the last SMS the server wrote on its console for that mobile.
     */
    protected String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS to " + mobile + ": your verification code is (\\d{6})").matcher(console.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    protected void registerUser(String mobile, String password) {
        call("sms/sendSmsCode", "mobile", mobile, "smsType", "1");
        call("user/register", "mobile", mobile, "password", password, "code", smsCode(mobile), "invitationCode", "");
    }
}
