/*
 * Lets the keyboard's done action on the password field run RegisterCheckFragment.submit(), the
 * same validation and request as the submit button.
 */
package com.garrotia.wpx.ui.app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterCheckEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterCheckFragment registerCheckFragment;

    RegisterCheckEditorActionListener(RegisterCheckFragment registerCheckFragment) {
        this.registerCheckFragment = registerCheckFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            registerCheckFragment.submit();
            return true;
        }
        return false;
    }
}
