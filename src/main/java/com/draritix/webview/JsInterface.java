package com.draritix.webview;

import android.webkit.JavascriptInterface;

import com.draritix.bridge.JsBridgeBase;
import com.draritix.bridge.JsInvoker;
import com.draritix.bridge.JsMessage;
import com.hybrid.sdk.JsLog;

/**
 * The object a page sees: it takes each call as JsMessage JSON and hands the bridge's registered
 * methods on to the invoker, off the page's thread.
 */
public class JsInterface {
    private final JsBridgeBase bridgeBase;
    private final JsInvoker bridge;

    public JsInterface(JsBridgeBase bridgeBase, JsInvoker bridge) {
        this.bridgeBase = bridgeBase;
        this.bridge = bridge;
    }

    JsInvoker getBridge() {
        return bridge;
    }

    @JavascriptInterface
    public void call(String json) {
        JsMessage message = new JsMessage(json);
        if (!message.isValid()) {
            JsLog.warn("Invalid Js Message " + json);
        } else if (!bridgeBase.isRegistered(message.getMethod())) {
            JsLog.warn("The method [" + message.getMethod() + "] isn't registered");
        } else {
            new InvokeThread(this, message).start();
        }
    }
}
