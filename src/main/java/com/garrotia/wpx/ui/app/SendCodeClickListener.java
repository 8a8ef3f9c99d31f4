/*
 * Send-code button handler that reads the phone field's text at click time and passes it to
 * dispatchSend, the same path as the keyboard's send action.
 */
package com.garrotia.wpx.ui.app;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterPhoneFragment phoneFragment;

    SendCodeClickListener(RegisterPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onClick(View v) {
        phoneFragment.dispatchSend(phoneFragment.phoneInput.getText().toString());
    }
}
