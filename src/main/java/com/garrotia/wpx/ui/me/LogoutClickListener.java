/*
 * Handles the Me page's login/logout label. With stored credentials it asks for confirmation in a
 * dialog whose OK button runs LogoutConfirmListener. Without them it opens LoginActivity instead,
 * so one view acts as login or logout depending on the session at click time.
 */
package com.garrotia.wpx.ui.me;

import android.view.View;

import com.garrotia.wpx.App;
import com.garrotia.wpx.R;
import com.garrotia.wpx.ui.app.LoginActivity;
import com.garrotia.wpx.c.DialogBuilders;

class LogoutClickListener implements View.OnClickListener {

    final MeFragment fragment;

    LogoutClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (App.instance.services.hasCredentials()) {
            // Cancel has no callback, so dismissing the dialog leaves the session intact.
            DialogBuilders.createDialogBuilder(fragment.getContext())
                    .content(R.string.msg_confirm_to_logout)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new LogoutConfirmListener(this))
                    .show();
        } else {
            fragment.launchActivity(LoginActivity.class);
        }
    }
}
