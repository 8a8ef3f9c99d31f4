/*
 * Click handler for the Me page's right toolbar button. It opens AboutActivity through the
 * fragment.
 */
package com.garrotia.wpx.ui.me;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MeFragment fragment;

    AboutClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchActivity(AboutActivity.class);
    }
}
