/*
 * Hosts the bottom-tab home screen. Checking a radio in the group calls HomeTabListener, which
 * swaps the shown fragment, and afterCreate checks the market radio so the market page opens
 * first. Other pages switch tabs through selectTab, which posts a delayed check onto the group.
 * Back presses go first to the current back-press handler. Only when it declines, or when there is
 * none, can a second press within two seconds leave the activity.
 */
package com.garrotia.wpx.ui.market;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.FragmentHostActivity;
import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.c.Toasts;

public class HomeActivity extends FragmentHostActivity {

    RadioGroup tabGroup;

    private RadioButton marketRadio;

    /**
     * Zero means no earlier press, so the first press is always too far from it to count and shows
     * the toast.
     */
    private long lastBackPressTime = 0;

    // True when back was pressed twice within two seconds
    private boolean isDoublePressBack() {
        final long timeMillis = System.currentTimeMillis();

        // The gap is measured either way round. Presses at 10000 and 11500 ms give 1500, which is
        // under 2000, so that is a double press.
        boolean isDoublePress = Math.abs(lastBackPressTime - timeMillis) < 2000;

        if (!isDoublePress) {
            Toasts.showToast(this, R.string.msg_double_press_back_to_exit);
        }

        // The stamp is updated on every press. With presses at 0, 2500 and 3000 ms, only the third
        // counts, measured against the second.
        lastBackPressTime = timeMillis;
        return isDoublePress;
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);

        if (null != args &&
                "web".equalsIgnoreCase(args.getString("key_action"))){
            // The whole bundle is forwarded, so SimpleWebActivity opens on top with the same
            // arguments while the home screen is still built.
            launchActivityWithArgs(SimpleWebActivity.class, args);
        }
    }

    @Override
    public void selectTab(int tabId) {
        super.selectTab(tabId);
        // The tab is a radio button id, checked 400 ms later through RadioGroup.check.
        tabGroup.postDelayed(new CheckTabRunnable(this, tabId), 400);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Checking the radio opens a fragment only if HomeTabListener is already attached to the
        // group.
        marketRadio.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        super.initViews();
        tabGroup = findView(R.id.tab_home_bottom);
        marketRadio = findView(R.id.radio_market);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tabGroup.setOnCheckedChangeListener(new HomeTabListener(this));
    }

    @Override
    public void onBackPressed() {
        if (null != getBackPressHandler()) {
            // A true result means the handler consumed the press. Only false falls through to the
            // double-press check.
            if (!getBackPressHandler().onBackPressed(true)){
                if (isDoublePressBack()) {
                    super.onBackPressed();
                }
            }
        } else if (isDoublePressBack()) {
            super.onBackPressed();
        }
    }
}
