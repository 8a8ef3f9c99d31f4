/*
 * Lets the keyboard's done action on the password field submit the login form through the same
 * submit() as the button.
 */
package com.garrotia.wpx.ui.app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity loginActivity;

    LoginEditorActionListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginActivity.submit();
            // Returning true consumes the done action. Any other action returns false so the
            // keyboard handles it normally.
            return true;
        }
        return false;
    }
}
