/*
 * Callback for the OK button of the logout dialog. It reaches MeFragment through the click
 * listener that built the dialog and calls logout, whatever dialog or button it is given.
 */
package com.garrotia.wpx.ui.me;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class LogoutConfirmListener implements MaterialDialog.SingleButtonCallback {

    final LogoutClickListener logoutClickListener;

    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
        this.logoutClickListener = logoutClickListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        logoutClickListener.fragment.logout();
    }
}
