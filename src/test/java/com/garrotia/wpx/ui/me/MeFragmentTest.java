/*
 * Checks the "me" tab of HomeActivity: its rows either send a signed-out user to LoginActivity or
 * open the matching web page, its toolbar button opens AboutActivity, and its logout button asks
 * before clearing the session. Before each test the tab is opened and its view is kept in page,
 * and tap clicks a view and returns the intent that was started next. Login is faked by writing a
 * token, uid and mobile into App.instance.services, then pausing and resuming, after which the
 * page shows the signed-in state.
 */
package com.garrotia.wpx.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrotia.wpx.App;
import com.garrotia.wpx.AppTestBase;
import com.garrotia.wpx.R;
import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.ui.app.LoginActivity;
import com.garrotia.wpx.ui.market.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MeFragmentTest extends AppTestBase {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The MeFragment's view, taken once in openMeTab and used by text and tap.
     */
    private View page;

    @Before
    public void openMeTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.radio_me).performClick();
        idle();
        page = home.getFragmentManager().findFragmentByTag("MeFragment").getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        page.findViewById(id).performClick();
        idle();
        // Robolectric gives null here when the click started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsNeedLoginThenOpenTheirPages() {
        assertEquals(home.getString(R.string.label_not_login), text(R.id.tv_label_login_status));
        assertEquals(LoginActivity.class.getName(), target(tap(R.id.rl_all_order)));
        assertEquals(LoginActivity.class.getName(), target(tap(R.id.tv_label_login_or_exit)));

        App.instance.services.setToken("token").setUid("100001").setMobile("13800000001");
        // The page reads the session again only on resume, so the fake login needs a pause and
        // resume before it shows.
        controller.pause().resume();
        assertEquals("13800000001", text(R.id.tv_label_login_status));

        Intent orders = tap(R.id.rl_all_order);
        assertEquals(SimpleWebActivity.class.getName(), target(orders));
        assertEquals("https://wap.koudaitong.com/v2/trade/record/index?kdt_id=SHOP_ID", orders.getStringExtra("url"));
        Intent coupons = tap(R.id.rl_me_coupon);
        // Coupons open SyncYzWebActivity, not SimpleWebActivity like the order list.
        assertEquals(SyncYzWebActivity.class.getName(), target(coupons));
        assertTrue(coupons.getStringExtra("url").startsWith("https://wap.koudaitong.com/v2/coupons"));
        assertTrue(tap(R.id.rl_me_coupon_code).getStringExtra("url").startsWith("https://wap.koudaitong.com/v2/promocodes"));
    }

    @Test
    public void aboutShowsTheVersion() {
        assertEquals(AboutActivity.class.getName(), target(tap(R.id.toolbar_right)));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.2.1", ((TextView) about.findViewById(R.id.tv_label_app_version)).getText().toString());
    }

    @Test
    public void logoutAsksThenCallsTheServerAndClearsTheSession() {
        App.instance.services.setToken("token").setUid("100001").setMobile("13800000001");
        controller.pause().resume();

        tap(R.id.tv_label_login_or_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(App.instance.services.hasCredentials());
        // Confirming clears the session and resets the label right away, while the logout request
        // is only seen in the log later, hence the await.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertFalse(App.instance.services.hasCredentials());
        assertEquals(home.getString(R.string.label_not_login), text(R.id.tv_label_login_status));
        await(() -> console.toString().contains("user/logout -> "));
    }
}
