package com.draritix.bridge;

import android.webkit.WebView;

import com.draritix.webview.JsInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * A named bridge that a page calls: only the methods it registers reach the JsBridge.
 */
public abstract class JsBridgeBase {
    private final Set<String> methods = new HashSet<>();

    protected JsBridgeBase() {
        registerMethods();
    }

    /**
     * Name under which the page calls this bridge.
     */
    protected abstract String getName();

    protected abstract void registerMethods();

    protected void registerMethod(String method) {
        methods.add(method);
    }

    public boolean isRegistered(String method) {
        return methods.contains(method);
    }

    /**
     * Puts this bridge's page-facing interface on the WebView, handing its calls to the invoker.
     */
    public void attach(WebView webView, JsInvoker invoker) {
        webView.addJavascriptInterface(new JsInterface(this, invoker), getName());
    }
}
