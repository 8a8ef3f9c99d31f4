/*
 * Login button handler that just calls LoginActivity.submit(), the same path used by the
 * keyboard's done action.
 */
package com.garrotia.wpx.ui.app;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.submit();
    }
}
