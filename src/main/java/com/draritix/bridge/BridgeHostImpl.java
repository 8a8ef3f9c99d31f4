/*
 * Holds the Activity and WebView passed to JsBridge.attach and hands them to subscribers as their
 * BridgeHost. It also keeps the JsBridge that created it.
 */
package com.draritix.bridge;

import android.app.Activity;
import android.webkit.WebView;

class BridgeHostImpl implements BridgeHost {

    final JsBridge owner;
    final Activity activity;
    final WebView webView;

    BridgeHostImpl(JsBridge owner, Activity activity, WebView webView) {
        this.owner = owner;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
