/*
 * Response handler for a resend request from the check page. Success toasts that the code was
 * sent, and failure toasts the error. Neither path re-enables the resend label, which stays
 * disabled until ResendCountDownTimer finishes.
 */
package com.garrotia.wpx.ui.app;

import com.garrotia.wpx.R;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.c.Toasts;
import com.lanmerio.query.Listener;

class SendCodeListener extends Listener {
    final RegisterCheckFragment registerCheckFragment;

    SendCodeListener(RegisterCheckFragment registerCheckFragment) {
        this.registerCheckFragment = registerCheckFragment;
    }

    public void onSendCodeSuccess(BaseResponse data) {
        Toasts.showToast(registerCheckFragment.getContext(), R.string.msg_verify_code_send);
    }

    @Override
    public void onFail(com.lanmerio.query.Error error){
        Toasts.showToast(registerCheckFragment.getContext(), error.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        onSendCodeSuccess((BaseResponse) result);
    }
}
