package com.b.a;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.draritix.bridge.AndroidJsBridge;
import com.draritix.bridge.JsBridge;
import com.draritix.bridge.JsSubscriber;
import com.draritix.webview.BridgeWebViewClient;
import com.hybrid.sdk.JsLog;
import com.shop.sdk.web.chrome.JsWebChromeClient;

/**
 * Stand-in for the shop web SDK's engine, built on the com.draritix bridge: one JsBridge attached
 * to an activity and its WebView, whose clients it sets and on which it puts AndroidJsBridge.
 */
public class c_2 {
    private final JsBridge bridge;
    private final BridgeWebViewClient webClient;
    private final WebView webView;

    c_2(JsBridge bridge, BridgeWebViewClient webClient, WebView webView) {
        this.bridge = bridge;
        this.webClient = webClient;
        this.webView = webView;
    }

    public static a_2 a(Activity activity, WebView webView) {
        return new a_2(activity, webView);
    }

    public c_2 a(JsSubscriber subscriber) {
        bridge.subscribe(subscriber);
        return this;
    }

    /**
     * Goes one page back in the history the web client keeps.
     *
     * @return false when there is no page to go back to
     */
    public boolean a() {
        String backUrl = webClient.goBack();
        if (backUrl == null) {
            return false;
        }
        webView.loadUrl(backUrl);
        return true;
    }

    public void a(boolean log) {
        JsLog.setEnabled(log);
    }

    /**
     * @return whether the result answers a request of the engine's; it makes none
     */
    public boolean a(int requestCode, Intent data) {
        return false;
    }

    public static class a_2 {
        private final Activity activity;
        private final WebView webView;
        private BridgeWebViewClient webClient = new BridgeWebViewClient();
        private WebChromeClient chromeClient = new JsWebChromeClient();

        a_2(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        public a_2 a(BridgeWebViewClient webClient) {
            this.webClient = webClient;
            return this;
        }

        public a_2 a(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public c_2 a() {
            JsBridge bridge = new JsBridge().attach(activity, webView);
            webClient.setActivity(activity);
            webView.setWebViewClient(webClient);
            webView.setWebChromeClient(chromeClient);
            new AndroidJsBridge().attach(webView, bridge);
            return new c_2(bridge, webClient, webView);
        }
    }
}
