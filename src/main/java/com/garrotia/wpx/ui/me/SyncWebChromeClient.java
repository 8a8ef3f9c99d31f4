/*
 * Watches the browser that SyncYzWebActivity loads before showing a page. The first time progress
 * passes 35, it tears that browser down, marks the session as logged in and opens the requested
 * page. The activity's pageLoaded flag keeps this to one run per load, and progress at 35 or below
 * re-arms it.
 */
package com.garrotia.wpx.ui.me;

import android.webkit.WebView;

import com.garrotia.wpx.session.UserSession;
import com.garrotia.wpx.widget.web.Browser;
import com.shop.sdk.web.chrome.JsWebChromeClient;

class SyncWebChromeClient extends JsWebChromeClient {
    final SyncYzWebActivity  activity;
    final Browser browser;

    SyncWebChromeClient(SyncYzWebActivity activity, Browser browser) {
        super();
        this.activity = activity;
        this.browser = browser;
    }

    // Once the page has loaded past 35%, drop the off-screen browser and open the requested page
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);

        // With progress 10, 40 and 80, only the step to 40 acts, because at 80 pageLoaded is
        // already true.
        if (progress <= 35){
            activity.pageLoaded = false;
        } else if(!activity.pageLoaded) {
            activity.pageLoaded = true;

            browser.stopLoading();
            browser.removeAllViews();
            // destroy comes last, because a WebView must not be used after it is destroyed.
            browser.destroy();

            UserSession.setLoggedIn(true);
            activity.openSimpleWebFragment();

        }
    }
}
