/*
 * Login-screen click handler that opens RegisterActivity in forget-password mode. No mobile is
 * passed, so the phone field there starts empty.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    ForgetPwdClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(RegisterCheckFragment.WORK_TYPE, RegisterCheckFragment.WORK_TYPE_FORGET_PWD);
        loginActivity.launchActivityWithArgs(RegisterActivity.class, bundle);
    }
}
