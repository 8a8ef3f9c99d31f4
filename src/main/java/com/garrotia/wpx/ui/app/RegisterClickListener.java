/*
 * Login-screen click handler that opens RegisterActivity without arguments, so that activity falls
 * back to register mode and an empty phone field.
 */
package com.garrotia.wpx.ui.app;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    RegisterClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.launchActivity(RegisterActivity.class);
    }
}
