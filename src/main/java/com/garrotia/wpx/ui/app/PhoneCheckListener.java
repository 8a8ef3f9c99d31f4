/*
 * Response handler for the "is this mobile registered" check made in register mode. A plain
 * success only toasts the server message and does not move on. The flow is driven by error codes
 * instead. Code 2105 opens a dialog whose neutral button starts forget-password with this number,
 * and whose positive button finishes the activity. Code 2106 continues by asking the fragment to
 * send an SMS code. The checked mobile is kept so these follow-ups use the number that was
 * checked, not the current field text.
 */
package com.garrotia.wpx.ui.app;

import com.garrotia.wpx.R;
import com.garrotia.wpx.model.BaseResponse;
import com.garrotia.wpx.c.DialogBuilders;
import com.garrotia.wpx.c.Toasts;
import com.lanmerio.query.Listener;

class PhoneCheckListener extends Listener {
    final RegisterPhoneFragment phoneFragment;
    final String mobile;

    PhoneCheckListener(RegisterPhoneFragment phoneFragment, String mobile) {
        this.phoneFragment = phoneFragment;
        this.mobile = mobile;
    }

    public void onPhoneCheckSuccess(BaseResponse data) {
        Toasts.showToast(phoneFragment.getContext(), data.getMessage());
    }

    @Override
    public void onFail(com.lanmerio.query.Error error) {
        int code = error.getCode();
        if (code == 2105) {
            // The negative button has no callback attached; only the neutral and positive buttons
            // act.
            DialogBuilders.createDialogBuilder(phoneFragment.getContext())
                    .content(R.string.msg_cellphone_registered)
                    .neutralText(R.string.msg_cellphone_registered_forget_password)
                    .onNeutral(new ForgetPwdDialogCallback(this))
                    .positiveText(R.string.msg_cellphone_registered_login)
                    .onPositive(new CancelDialogCallback(this))
                    .negativeText(R.string.cancel)
                    .show();
        } else if (code == 2106) {
            // In register mode this reaches RegisterPhoneFragment.sendSmsCode with smsType "1".
            phoneFragment.sendSmsCode(mobile);
        } else {
            Toasts.showToast(phoneFragment.getContext(), error.getMessage());
        }
    }

    @Override
    public void onSuccess(Object result) {
        onPhoneCheckSuccess((BaseResponse) result);
    }
}
