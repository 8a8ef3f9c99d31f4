/*
 * Opens the page given by the url argument in a SimpleWebFragment. When UserSession is not yet
 * marked logged in, it first loads a user-center page in a browser that is never added to the
 * layout. SyncWebChromeClient then sets pageLoaded, marks the session and calls
 * openSimpleWebFragment once that browser has loaded far enough. readArguments must run before
 * initData so that url is set.
 */
package com.garrotia.wpx.ui.me;

import android.os.Bundle;

import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.base.SimpleWebFragment;
import com.garrotia.wpx.session.UserSession;
import com.garrotia.wpx.widget.web.Browser;
import com.shop.sdk.JsBridge;

public class SyncYzWebActivity extends SimpleWebActivity {

    /**
     * This stays null when no arguments are given, and the fragment then receives a null url.
     */
    private String url;

    /**
     * This is shared with SyncWebChromeClient, which reads and sets it so it acts only once per
     * load.
     */
    boolean pageLoaded = false;

    final void openSimpleWebFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openFragmentWithArgs(SimpleWebFragment.class, "SimpleWebFragment", bundle);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        if (null != bundle) {
            url = bundle.getString("url");
        }
    }

    @Override
    public void initData() {
        super.initData();

        if (UserSession.isLoggedIn()) {
            // Once the session is marked logged in, the user-center step is skipped and the page
            // opens at once.
            openSimpleWebFragment();
        } else {
            // Load the user center in an off-screen browser first; the requested page opens once it has loaded
            final Browser browser = new Browser(this);
            JsBridge.with(this, browser)
                    .setWebChromeClient(new SyncWebChromeClient(this, browser))
                    .create();
            browser.loadUrl("https://wap.koudaitong.com/v2/usercenter/USER_CENTER_ID?reft=1459438647577&spm=SPM_ID");
        }
    }
}
