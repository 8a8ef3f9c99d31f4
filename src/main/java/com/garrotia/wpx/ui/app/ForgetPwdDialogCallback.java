/*
 * Dialog button callback that opens RegisterActivity in forget-password mode, passing the mobile
 * number the phone check was made for so the phone field arrives filled in.
 */
package com.garrotia.wpx.ui.app;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ForgetPwdDialogCallback implements MaterialDialog.SingleButtonCallback {
    final PhoneCheckListener phoneCheckListener;

    ForgetPwdDialogCallback(PhoneCheckListener phoneCheckListener) {
        this.phoneCheckListener = phoneCheckListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", phoneCheckListener.mobile);
        bundle.putString(RegisterCheckFragment.WORK_TYPE, RegisterCheckFragment.WORK_TYPE_FORGET_PWD);
        phoneCheckListener.phoneFragment.launchActivityWithArgs(RegisterActivity.class, bundle);
        // Finishing after the launch removes the current registration activity from the back
        // stack, so back from the new screen does not return to it.
        phoneCheckListener.phoneFragment.getActivity().finish();
    }
}
