/*
 * Checks the home screen's tabs and the two shop WebView pages through Robolectric. A fresh
 * HomeActivity is set up before each test and kept with its controller, so tests can click tabs,
 * drive pause and resume, and call the WebViewClient callbacks by hand. The checks cover which tab
 * fragment is shown, where each link URL is routed (another tab, a new SimpleWebActivity, or the
 * same WebView), the back-key rules and the shop toolbar's fade as the page scrolls.
 */
package com.garrotia.wpx.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrotia.wpx.AppTestBase;
import com.garrotia.wpx.R;
import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.ui.me.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTestBase {
    /**
     * Kept so that tests can pause and resume the same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    /**
     * Tabs are switched by hiding and showing fragments, so a fragment that is found but hidden
     * counts as not shown and gives null.
     */
    private Fragment shown(String tag) {
        Fragment fragment = home.getFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden() ? fragment : null;
    }

    private void tapTab(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void tabsShowTheirPagesAndBackTwiceExits() {
        assertTrue(shown("MarketFragment") instanceof MarketFragment);
        tapTab(R.id.radio_shopping_car);
        assertTrue(shown("ShoppingCarFragment") instanceof ShoppingCarFragment);
        assertEquals(null, shown("MarketFragment"));
        tapTab(R.id.radio_me);
        assertTrue(shown("MeFragment") instanceof MeFragment);

        // The first back press on the home screen only shows a toast; the second one finishes the
        // activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.msg_double_press_back_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shopPageRoutesLinksAndFadesInItsToolbar() {
        MarketFragment market = (MarketFragment) shown("MarketFragment");
        WebView browser = market.getBrowser();
        assertEquals("https://wap.koudaitong.com/v2/showcase/homepage?alias=SHOP_ALIAS", shadowOf(browser).getLastLoadedUrl());

        String page = "https://wap.koudaitong.com/v2/showcase/feature?alias=1";
        for (String url : new String[]{page, "https://wap.koudaitong.com/v2/showcase/feature?alias=2"}) {
            shadowOf(browser).getWebViewClient().onPageStarted(browser, url, null);
            shadowOf(browser).getWebViewClient().onPageFinished(browser, url);
        }
        // With two pages in the WebView's history, back loads the earlier page and shows no exit
        // toast.
        home.onBackPressed();
        assertEquals(page, shadowOf(browser).getLastLoadedUrl());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://wap.koudaitong.com/v2/cart/42"));
        // The switch to the cart tab is not immediate; 400 ms of main-looper time is enough for it
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shown("ShoppingCarFragment") instanceof ShoppingCarFragment);

        String goods = "https://wap.koudaitong.com/v2/goods/7";
        // A goods link is kept out of the shop WebView and opened in a new SimpleWebActivity with
        // the URL passed in its "url" extra.
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, goods));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(goods, next.getStringExtra("url"));

        TextView toolbar = home.findViewById(R.id.toolbar_market);
        browser.scrollTo(0, 200);
        // At a scroll of 200 the toolbar is half faded and not clickable; at 400 it is fully
        // opaque and clickable.
        assertEquals(0.5f, toolbar.getAlpha(), 0.001f);
        assertFalse(toolbar.isClickable());
        browser.scrollTo(0, 400);
        assertEquals(1f, toolbar.getAlpha(), 0.001f);
        assertTrue(toolbar.isClickable());

        toolbar.performClick();
        // A single click on the toolbar leaves the scroll at 400; only a second click returns the
        // page to the top.
        assertEquals(400, browser.getScrollY());
        toolbar.performClick();
        assertEquals(0, browser.getScrollY());
    }

    @Test
    public void cartPageRoutesLinksAndReloadsOnLaterResume() {
        tapTab(R.id.radio_shopping_car);
        ShoppingCarFragment cart = (ShoppingCarFragment) shown("ShoppingCarFragment");
        WebView browser = cart.getBrowser();
        assertEquals("https://wap.koudaitong.com/v2/cart/SHOP_ID?reft=1459363477847&spm=SPM_ID", shadowOf(browser).getLastLoadedUrl());
        assertEquals(home.getString(R.string.title_shopping_car),
                ((TextView) cart.getView().findViewById(R.id.toolbar_title)).getText().toString());

        String pay = "https://trade.koudaitong.com/wxpay/confirm?order=1";
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, pay));
        assertEquals(pay, shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // In the cart, a goods link returns false and so loads in the cart's own WebView, unlike
        // on the shop page.
        assertFalse(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://wap.koudaitong.com/v2/goods/7"));

        assertEquals(0, shadowOf(browser).getReloadInvocations());
        // Setup's first resume does not reload; every later resume reloads the cart once.
        controller.pause().resume();
        assertEquals(1, shadowOf(browser).getReloadInvocations());

        // A shop homepage link from the h5 host sends the user back to the market tab, after the
        // same delay.
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://h5.koudaitong.com/v2/showcase/homepage?alias=x"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shown("MarketFragment") instanceof MarketFragment);
    }
}
