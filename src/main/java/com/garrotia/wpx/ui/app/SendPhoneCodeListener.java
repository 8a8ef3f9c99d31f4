/*
 * Response handler for the SMS-code request from the phone page. On success it shows a toast and
 * opens RegisterCheckFragment on the navigation host. The new page receives the invitation code,
 * the mobile that was sent and the current work type, and reads them in readArguments. On failure
 * it only shows the error, leaving the user on the phone page.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;

import com.garrotia.wpx.R;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.c.Toasts;
import com.lanmerio.query.Listener;

class SendPhoneCodeListener extends Listener {
    private final RegisterPhoneFragment phoneFragment;
    private final String mobile;

    SendPhoneCodeListener(RegisterPhoneFragment phoneFragment, String mobile) {
        this.phoneFragment = phoneFragment;
        this.mobile = mobile;
    }

    public void onSendPhoneCodeSuccess(BaseResponse data) {
        Toasts.showToast(phoneFragment.getContext(), R.string.msg_verify_code_send);
        Bundle bundle = new Bundle();
        // Read from the field when the response arrives, so edits made while the request was
        // pending are included. In forget-password mode the row is hidden, but its text is still
        // passed.
        bundle.putString("invitationCode", phoneFragment.invitationCodeInput.getText().toString());
        // The number captured when the request was sent, not the field's current text.
        bundle.putString("mobile", mobile);
        bundle.putString(RegisterCheckFragment.WORK_TYPE, phoneFragment.workType);
        phoneFragment.getNavigationHost().startPage(RegisterCheckFragment.class, "RegisterCheckFragment", bundle);
    }

    @Override
    public void onFail(com.lanmerio.query.Error error) {
        Toasts.showToast(phoneFragment.getContext(), error.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        onSendPhoneCodeSuccess((BaseResponse) result);
    }
}
