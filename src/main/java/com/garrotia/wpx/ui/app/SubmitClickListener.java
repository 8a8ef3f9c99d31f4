package com.garrotia.wpx.ui.app;

import android.view.View;

/**
 * Attached to the check page's submit button: it runs submit() and does not resend a code.
 */
class SubmitClickListener implements View.OnClickListener {
    final RegisterCheckFragment registerCheckFragment;

    SubmitClickListener(RegisterCheckFragment registerCheckFragment) {
        this.registerCheckFragment = registerCheckFragment;
    }

    @Override
    public void onClick(View v) {
        registerCheckFragment.submit();
    }
}
