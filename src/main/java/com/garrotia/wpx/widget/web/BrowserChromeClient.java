/*
 * Passes page load progress and title updates to a WebStateListener, each after JsWebChromeClient
 * has handled them.
 */
package com.garrotia.wpx.widget.web;

import android.webkit.WebView;

import com.shop.sdk.web.chrome.JsWebChromeClient;

/**
 * Tells the listener of the page's load progress and title.
 */
public class BrowserChromeClient extends JsWebChromeClient {
    /**
     * Required: both callbacks use it without a null check, so a null listener fails on the first
     * progress or title update.
     */
    private final WebStateListener listener;

    public BrowserChromeClient(WebStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        listener.onReceivedTitle(view, title);
    }
}
