/*
 * Keeps the fragment's send-code button enabled only while the phone field has text, checking
 * again after every edit; the other two TextWatcher callbacks do nothing.
 */
package com.garrotia.wpx.ui.app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send-code button while the phone field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegisterPhoneFragment phoneFragment;

    PhoneTextWatcher(RegisterPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing the field disables the
        // button.
        phoneFragment.sendCodeButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
