package com.garrotia.wpx.ui.market;

/**
 * position is a view id, not an index, and is handed to RadioGroup.check.
 */
class CheckTabRunnable implements Runnable {
    final HomeActivity activity;
    final int position;

    CheckTabRunnable(HomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.tabGroup.check(position);
    }
}
