/*
 * Dialog button callback that finishes the activity hosting the phone-check listener's fragment,
 * leaving the registration screen without opening anything else.
 */
package com.garrotia.wpx.ui.app;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogCallback implements MaterialDialog.SingleButtonCallback {
    final PhoneCheckListener phoneCheckListener;

    CancelDialogCallback(PhoneCheckListener phoneCheckListener) {
        this.phoneCheckListener = phoneCheckListener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        phoneCheckListener.phoneFragment.getActivity().finish();
    }
}
