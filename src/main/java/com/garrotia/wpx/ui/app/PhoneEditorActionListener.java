/*
 * Lets the keyboard's send action on the phone field start the same dispatchSend path as the
 * send-code button, using the field's text at that moment.
 */
package com.garrotia.wpx.ui.app;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterPhoneFragment phoneFragment;

    PhoneEditorActionListener(RegisterPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            phoneFragment.dispatchSend(v.getText().toString());
            return true;
        }
        return false;
    }
}
