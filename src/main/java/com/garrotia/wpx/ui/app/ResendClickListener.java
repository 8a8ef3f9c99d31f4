/*
 * Resend handler on the check page. It restarts the countdown first, so the label shows waiting
 * text again, then requests a new code for the stored mobile, which also disables the label until
 * the timer finishes.
 */
package com.garrotia.wpx.ui.app;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final RegisterCheckFragment registerCheckFragment;

    ResendClickListener(RegisterCheckFragment registerCheckFragment) {
        this.registerCheckFragment = registerCheckFragment;
    }

    @Override
    public void onClick(View v) {
        registerCheckFragment.resendTimer.start();
        registerCheckFragment.sendSmsCode(registerCheckFragment.mobile);
    }
}
