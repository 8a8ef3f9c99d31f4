/*
 * Countdown for the check page's resend label. Each tick writes the remaining whole seconds into
 * the label, and onFinish enables the label and sets its resend text, so a new code can be
 * requested only after the full period.
 */
package com.garrotia.wpx.ui.app;

import android.os.CountDownTimer;

import com.garrotia.wpx.R;

class ResendCountDownTimer extends CountDownTimer {
    final RegisterCheckFragment registerCheckFragment;

    ResendCountDownTimer(RegisterCheckFragment registerCheckFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.registerCheckFragment = registerCheckFragment;
    }

    @Override
    public void onFinish() {
        registerCheckFragment.resendCodeLabel.setEnabled(true);
        registerCheckFragment.resendCodeLabel.setText(R.string.label_verify_code_resend);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks reporting exactly 0 ms are skipped, so the label never shows a zero-second wait;
        // onFinish sets the final text.
        if (millisUntilFinished != 0) {
            // Integer division drops the fraction. For example, 59400 ms shows 59 and 999 ms shows
            // 0.
            registerCheckFragment.resendCodeLabel.setText(registerCheckFragment.getString
                    (R.string.label_verify_code_wait_resend, millisUntilFinished / 1000));
        }
    }
}
