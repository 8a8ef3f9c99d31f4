package com.garrotia.wpx.widget.web;

import android.webkit.WebView;

/**
 * What a Browser's clients report of its page.
 */
public interface WebStateListener {
    void onPageStarted(WebView browser);

    void onPageFinished(WebView browser);

    void onProgressChanged(WebView browser, int progress);

    void onScrollChanged(WebView browser, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    void onReceivedTitle(WebView browser, String title);

    void onCustomEvent(WebView browser, String message, int request);

    /**
     * @return whether the listener dealt with the error itself
     */
    boolean onReceivedError(WebView browser, int errorCode, String description, String failingUrl);

    /**
     * @return true when the listener takes the URL, so the browser does not load it
     */
    boolean onShouldOverrideUrl(WebView webView, String url);
}
