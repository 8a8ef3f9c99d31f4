/*
 * Click handler that finishes the activity outright, without consulting any back-press handler.
 */
package com.garrotia.wpx.base;

import android.view.View;

class ToolbarCloseListener implements View.OnClickListener {
    final TitledActivity activity;

    ToolbarCloseListener(TitledActivity titledActivity) {
        this.activity = titledActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
