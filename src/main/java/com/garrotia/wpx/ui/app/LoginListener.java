/*
 * Response handler for the login request. On success it stores the token, uid and user name in the
 * app services. It then calls bindPushAlias, shows a toast, and finishes LoginActivity with
 * RESULT_OK. On failure it shows the error message and re-enables the login button so the user can
 * retry.
 */
package com.garrotia.wpx.ui.app;

import android.app.Activity;

import com.garrotia.wpx.App;
import com.garrotia.wpx.R;
import com.garrotia.wpx.model.LoginResponse;
import com.garrotia.wpx.c.Toasts;
import com.lanmerio.query.Listener;
import com.tendcloud.tenddata.TCAgent;

class LoginListener extends Listener {
    final LoginActivity loginActivity;

    LoginListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onLoginSuccess(LoginResponse data) {
        TCAgent.onEvent(loginActivity, "OnLoginSuccess");
        // The response's userName is saved as the mobile, which LoginActivity.onResume later puts
        // back into the account field.
        App.instance.services
                .setToken(data.token)
                .setUid(data.userId)
                .setMobile(data.userName);
        // Must come after setUid, because bindPushAlias reads the id from services.
        loginActivity.bindPushAlias();
        Toasts.showToast(loginActivity, R.string.msg_login_success);
        // RESULT_OK lets the screen that started login by result see that it succeeded.
        loginActivity.setResult(Activity.RESULT_OK);
        loginActivity.finish();
    }

    @Override
    public void onFail(com.lanmerio.query.Error error) {
        Toasts.showToast(loginActivity, error.getMsg());
        // Re-enabling is needed because login() disabled the button before sending.
        loginActivity.loginButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Object result) {
        onLoginSuccess((LoginResponse) result);
    }
}
