/*
 * Drives SimpleWebActivity under Robolectric, where the WebView loads nothing itself. Page events
 * are played by calling the installed WebViewClient and WebChromeClient directly, and calls from
 * the page go through the JsInterface that the activity registers as androidJS. The tests cover
 * the first load, the title, going back through history and redirects, reloading a page left
 * mid-load, the offline error page, and getUserInfo with and without a login.
 */
package com.garrotia.wpx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.draritix.webview.JsInterface;
import com.garrotia.wpx.App;
import com.garrotia.wpx.AppTestBase;
import com.garrotia.wpx.R;
import com.garrotia.wpx.ui.app.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class SimpleWebActivityTest extends AppTestBase {
    private static final String PAGE = "https://wap.koudaitong.com/v2/goods/7";
    /**
     * A JsMessage in JSON form, naming getUserInfo with empty types and args, as JsInterface.call
     * expects.
     */
    private static final String GET_USER_INFO = "{\"method\":\"getUserInfo\",\"types\":[],\"args\":[]}";

    /**
     * setup runs create, start and resume; idling afterwards runs any work the activity posted to
     * the main looper.
     */
    private SimpleWebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class).putExtra("url", url);
        SimpleWebActivity activity = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static WebView browser(Activity activity) {
        return activity.findViewById(R.id.simple_browser);
    }

    /**
     * A start followed by a finish counts as one completed page visit.
     */
    private static void visit(WebView browser, String url) {
        WebViewClient client = shadowOf(browser).getWebViewClient();
        client.onPageStarted(browser, url, null);
        client.onPageFinished(browser, url);
    }

    @Test
    public void loadsItsUrlShowsThePageTitleAndGoesBackThroughHistory() {
        SimpleWebActivity activity = open(PAGE);
        WebView browser = browser(activity);
        assertEquals(PAGE, shadowOf(browser).getLastLoadedUrl());

        shadowOf(browser).getWebChromeClient().onReceivedTitle(browser, "Goods");
        assertEquals("Goods", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        visit(browser, PAGE);
        visit(browser, "https://wap.koudaitong.com/v2/goods/8");
        // Back from the second page loads PAGE again without finishing the activity; once PAGE is
        // visited again, a second back has no earlier page left and finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(PAGE, shadowOf(browser).getLastLoadedUrl());
        visit(browser, PAGE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRedirectReplacesItsPageInTheHistoryAndTheBackKeyGoesBack() {
        SimpleWebActivity activity = open("https://wap.koudaitong.com/v2/goods/6");
        WebView browser = browser(activity);
        visit(browser, PAGE);
        // This page starts but never finishes before the next start, so it is a redirect. Back
        // must still land on PAGE, which shows that neither the redirect nor the javascript: URL
        // stays in the history.
        shadowOf(browser).getWebViewClient().onPageStarted(browser, "https://wap.koudaitong.com/v2/redirect", null);
        visit(browser, "https://wap.koudaitong.com/v2/goods/8");
        visit(browser, "javascript:void(0)");

        // The back key goes through the window callback as a real press, down then up, and not
        // through onBackPressed.
        Window.Callback window = activity.getWindow().getCallback();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertEquals(PAGE, shadowOf(browser).getLastLoadedUrl());
    }

    @Test
    public void aPageLeftWhileLoadingLoadsAgainOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class).putExtra("url", PAGE);
        ActivityController<SimpleWebActivity> controller = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup();
        WebView browser = browser(controller.get());
        // The page starts but never finishes, so it is still loading when the activity is left.
        shadowOf(browser).getWebViewClient().onPageStarted(browser, PAGE, null);
        controller.pause().stop().restart().start().resume();
        // Coming back after stop and restart must reload exactly once.
        assertEquals(1, shadowOf(browser).getReloadInvocations());
    }

    @Test
    public void showsTheBundledErrorPageOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity loads the bundled error page as data with PAGE as
        // its base URL, so loadUrl is never called.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView browser = browser(open(PAGE));
        assertNull(shadowOf(browser).getLastLoadedUrl());
        assertEquals(PAGE, shadowOf(browser).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(browser).getLastLoadDataWithBaseURL().data.contains("No network connection"));
    }

    @Test
    public void getUserInfoLoggedOutOpensLoginThenHandsTheUserToThePage() {
        SimpleWebActivity activity = open(PAGE);
        WebView browser = browser(activity);
        // The bridge object the page would call, reached under the name the activity registered it
        // with.
        JsInterface page = (JsInterface) shadowOf(browser).getJavascriptInterface("androidJS");

        // Of these three calls only getUserInfo may start an activity for result, as the null
        // check after the login shows; the text that is not JSON is logged and dropped.
        page.call("{\"method\":\"appShare\",\"types\":[],\"args\":[]}");
        page.call("not json");
        page.call(GET_USER_INFO);
        ShadowActivity shadow = shadowOf(activity);
        // JsInterface runs registered methods on a new thread, so the test waits for the start
        // request and does not assert at once.
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(33, login.requestCode);
        assertNull(shadow.getNextStartedActivityForResult());

        // The services get a login before RESULT_OK is delivered; the activity then answers the
        // page with a javascript: URL that carries this userId.
        App.instance.services.setToken("token").setUid("100042").setMobile("13800000042");
        shadow.receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(browser).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(browser).getLastLoadedUrl().contains("\"userId\":\"100042\""));
    }

    @Test
    public void getUserInfoLoggedInHandsTheUserOverAtOnce() {
        // With a login in place before the page opens, getUserInfo answers without opening
        // LoginActivity; the test still waits because the call runs on another thread.
        App.instance.services.setToken("token").setUid("100043").setMobile("13800000043");
        WebView browser = browser(open(PAGE));
        ((JsInterface) shadowOf(browser).getJavascriptInterface("androidJS")).call(GET_USER_INFO);
        await(() -> shadowOf(browser).getLastLoadedUrl().contains("\"userId\":\"100043\""));
    }
}
