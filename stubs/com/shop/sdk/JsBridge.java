package com.shop.sdk;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.draritix.bridge.AndroidJsBridge;
import com.draritix.bridge.JsSubscriber;
import com.draritix.webview.BridgeWebViewClient;
import com.hybrid.sdk.JsLog;
import com.shop.sdk.web.chrome.JsWebChromeClient;

/**
 * Stand-in for the shop web SDK's engine, built on the com.draritix bridge: one JsBridge attached
 * to an activity and its WebView, whose clients it sets and on which it puts AndroidJsBridge.
 */
public class JsBridge {
    private final com.draritix.bridge.JsBridge bridge;
    private final BridgeWebViewClient webClient;
    private final WebView webView;

    JsBridge(com.draritix.bridge.JsBridge bridge, BridgeWebViewClient webClient, WebView webView) {
        this.bridge = bridge;
        this.webClient = webClient;
        this.webView = webView;
    }

    public static Builder with(Activity activity, WebView webView) {
        return new Builder(activity, webView);
    }

    public JsBridge subscribe(JsSubscriber subscriber) {
        bridge.subscribe(subscriber);
        return this;
    }

    /**
     * Goes one page back in the history the web client keeps.
     *
     * @return false when there is no page to go back to
     */
    public boolean goBack() {
        String backUrl = webClient.goBack();
        if (backUrl == null) {
            return false;
        }
        webView.loadUrl(backUrl);
        return true;
    }

    public void setLogEnabled(boolean log) {
        JsLog.setEnabled(log);
    }

    /**
     * @return whether the result answers a request of the engine's; it makes none
     */
    public boolean handleActivityResult(int requestCode, Intent data) {
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private final WebView webView;
        private BridgeWebViewClient webClient = new BridgeWebViewClient();
        private WebChromeClient chromeClient = new JsWebChromeClient();

        Builder(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        public Builder setWebViewClient(BridgeWebViewClient webClient) {
            this.webClient = webClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public JsBridge create() {
            com.draritix.bridge.JsBridge bridge = new com.draritix.bridge.JsBridge().attach(activity, webView);
            webClient.setActivity(activity);
            webView.setWebViewClient(webClient);
            webView.setWebChromeClient(chromeClient);
            new AndroidJsBridge().attach(webView, bridge);
            return new JsBridge(bridge, webClient, webView);
        }
    }
}
