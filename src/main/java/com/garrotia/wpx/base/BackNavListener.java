/*
 * Toolbar navigation click handler that first lets the current back-press handler step back,
 * passing true as a user press. It finishes the activity only when no handler exists or the
 * handler reports the press as unhandled.
 */
package com.garrotia.wpx.base;

import android.view.View;

class BackNavListener implements View.OnClickListener {
    final SimpleWebActivity activity;

    BackNavListener(SimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getBackPressHandler() == null || !activity.getBackPressHandler().onBackPressed(true)) {
            activity.finish();
        }
    }
}
