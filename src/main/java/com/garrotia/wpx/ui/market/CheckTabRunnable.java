package com.garrotia.wpx.ui.market;

/**
 * tabId is a radio button's view id, handed to RadioGroup.check.
 */
class CheckTabRunnable implements Runnable {
    final HomeActivity activity;
    final int tabId;

    CheckTabRunnable(HomeActivity activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        activity.tabGroup.check(tabId);
    }
}
