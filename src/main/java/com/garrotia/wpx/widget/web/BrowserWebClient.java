/*
 * Lets a WebStateListener see page start and finish after the bridge client has run. For errors
 * and URL loads the listener is asked first, and the BridgeWebViewClient behaviour runs only when
 * the listener returns false.
 */
package com.garrotia.wpx.widget.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.draritix.webview.BridgeWebViewClient;

/**
 * Tells the listener of page start, finish and error, and lets it take a URL before the bridge
 * routes it.
 */
public class BrowserWebClient extends BridgeWebViewClient {
    private final WebStateListener listener;

    public BrowserWebClient(WebStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(view);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A true return means the listener handled the error, so the superclass handler is
        // skipped.
        if (!listener.onReceivedError(view, errorCode, description, failingUrl)) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The order matters: a true from the listener skips the bridge's routing and stops the
        // load; only on false does the superclass decide.
        return listener.onShouldOverrideUrl(view, url) || super.shouldOverrideUrlLoading(view, url);
    }
}
