/*
 * Builds the Me page: a status line and an action label. With stored credentials they show the
 * mobile number and a logout action, and without them a login prompt. updateLoginState redraws
 * both on every resume and after logout. The order and coupon rows require login. With
 * credentials, orders open in SimpleWebActivity and the two coupon pages open in
 * SyncYzWebActivity. Logout sends a server request, clears the local session and resets analytics
 * before redrawing.
 */
package com.garrotia.wpx.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garrotia.wpx.App;
import com.garrotia.wpx.R;
import com.garrotia.wpx.base.PageFragment;
import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.api.ApiEngine;
import com.garrotia.wpx.ui.app.LoginActivity;
import com.hybrid.sdk.Analytics;

public class MeFragment extends PageFragment implements View.OnClickListener {

    private TextView nicknameView;

    private TextView actionView;

    private void updateLoginState() {
        // Sizes are in sp. When logged in, the number is large (26) and the action small (14).
        // When logged out, the emphasis moves to the action label (18).
        if (App.instance.services.hasCredentials()) {
            nicknameView.setText(App.instance.services.getMobile());
            nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            nicknameView.setTextColor(getResources().getColor(R.color.Regular));
            actionView.setText(getString(R.string.logout));
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            actionView.setTextColor(getResources().getColor(R.color.GrayNormal));
        } else {
            nicknameView.setText(getString(R.string.label_not_login));
            nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            nicknameView.setTextColor(getResources().getColor(R.color.GrayNormal));
            actionView.setText(getString(R.string.label_login_with_cellphone));
            actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            actionView.setTextColor(getResources().getColor(R.color.TextColor));
        }
    }

    final void logout() {
        // This must come before clearSession, because requestLogout reads the mobile number from
        // the session that is about to be cleared.
        requestLogout();
        App.instance.services.clearSession();
        Analytics.reset(getContext());
        updateLoginState();
    }

    private void requestLogout() {
        ApiEngine
                .forFragment(this)
                .withPath("user/logout")
                .put("mobile", App.instance.services.getMobile())
                .POST(null);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionView = findView(R.id.tv_label_login_or_exit);
        nicknameView = findView(R.id.tv_label_login_status);
    }

    @Override
    public boolean onBackPressed(boolean byUser) {
        // Returning false means the press is not handled here, and in HomeActivity that leads on
        // to the double-press exit check.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        findView(R.id.toolbar_right).setOnClickListener(new AboutClickListener(this));
        actionView.setOnClickListener(new LogoutClickListener(this));
        findView(R.id.rl_all_order).setOnClickListener(this);
        findView(R.id.rl_me_coupon).setOnClickListener(this);
        findView(R.id.rl_me_coupon_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the three rows leads to login when no credentials are stored.
        if (!App.instance.services.hasCredentials()) {
            launchActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();

            switch (v.getId()) {

                case R.id.rl_all_order:
                    bundle.putString("url", "https://wap.koudaitong.com/v2/trade/record/index?kdt_id=SHOP_ID");
                    // The order page opens in SimpleWebActivity and returns at once, skipping the
                    // SyncYzWebActivity launch below that the coupon rows use.
                    if (!TextUtils.isEmpty(bundle.getString("url"))) {
                        launchActivityWithArgs(SimpleWebActivity.class, bundle);
                    }
                    return;
                case R.id.rl_me_coupon:
                    bundle.putString("url", "https://wap.koudaitong.com/v2/coupons?reft=1459438860993_1459438875941&spm=SPM_ID_fakeSHOP_ID");
                    break;

                case R.id.rl_me_coupon_code:
                    bundle.putString("url", "https://wap.koudaitong.com/v2/promocodes?reft=1459328641025_1459328773943&spm=SPM_ID_fakeSHOP_ID");
                    break;
                // Any other id leaves the bundle without a url, so the check below opens nothing.
                default:

            }

            if (!TextUtils.isEmpty(bundle.getString("url"))) {
                launchActivityWithArgs(SyncYzWebActivity.class, bundle);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page is redrawn on every resume, so a login finished in LoginActivity shows on
        // return.
        updateLoginState();
    }
}
