/*
 * Treats two toolbar clicks less than 300 ms apart as a double tap and scrolls the market page to
 * the top. Clicks at 1000 and 1250 ms scroll the page, but clicks at 1000 and 1300 ms do not. The
 * stamp is updated on every click.
 */
package com.garrotia.wpx.ui.market;

import android.view.View;

class ToolbarDoubleTapListener implements View.OnClickListener {
    final MarketFragment marketFragment;


    ToolbarDoubleTapListener(MarketFragment marketFragment) {
        this.marketFragment = marketFragment;
    }

    @Override
    public void onClick(View v) {
        final long timeMillis = System.currentTimeMillis();
        if (timeMillis - this.marketFragment.lastClickTime < 300) {
            this.marketFragment.scrollToTop();
        }
        this.marketFragment.lastClickTime = timeMillis;
    }
}
