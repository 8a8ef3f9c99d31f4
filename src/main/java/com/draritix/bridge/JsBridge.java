/*
 * Routes a JavaScript call by method name to a registered JsSubscriber and runs it on the main
 * thread. Callers attach an Activity and WebView first, which become the BridgeHost each handler
 * receives, then subscribe handlers. attach must precede any invoke that matches a subscriber,
 * because invoke reads the host's Activity. invoke looks up the name, checks that the Activity is
 * still alive, and posts an InvokeTask to a main-looper Handler that is created on first use.
 */
package com.draritix.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.hybrid.sdk.JsLog;

/**
 * js桥
 * <p/>
 * 处理JS调用Android方法的逻辑
 * <p/>
 * 处理方法订阅
 */
public class JsBridge implements JsInvoker {

    private Handler mainHandler;

    /**
     * Keyed by the String hashCode of the subscriber name, so subscribing the same name again
     * replaces the earlier handler.
     */
    private final SparseArray<JsSubscriber> subscribers = new SparseArray<>(10);
    private BridgeHost host;

    private BridgeHost getHost() {
        return host;
    }

    public JsSubscriber findSubscriber(final String method) {
        // A null or empty name returns null without a lookup; otherwise the lookup uses the same
        // hashCode key as subscribe.
        return TextUtils.isEmpty(method) ? null : subscribers.get(method.hashCode());
    }

    public JsBridge attach(Activity activity, WebView webView) {
        this.host = new BridgeHostImpl(this, activity, webView);
        return this;
    }

    public JsBridge subscribe(JsSubscriber subscriber) {
        if (null == subscriber || subscriber.getName() == null) {
            JsLog.log("Subscribe Is Null");
        } else {
            subscribers.put(subscriber.getName().hashCode(), subscriber);
        }
        return this;
    }

    protected void post(Runnable rnb) {
        if (null != rnb) {
            if (null == mainHandler) {
                // Bound to the main looper, so handlers run on the UI thread whichever thread
                // calls invoke.
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(rnb);
        }
    }

    @Override
    public boolean invoke(String method, String arg) {
        JsSubscriber subscriber = findSubscriber(method);
        if (subscriber != null) {
            // 是否匹配到订阅的js方法名
            Activity activity = getHost().getActivity();
            // With a missing or finishing Activity the call is dropped and invoke returns false.
            if (activity != null && !activity.isFinishing()) {
                // 执行调用
                post(new InvokeTask(subscriber, getHost(), arg));
                return true;
            }
        } else if (TextUtils.isEmpty(method)) {
            JsLog.log("Js Bridge Method Name Is Null");
        } else if (!"webReady".equalsIgnoreCase(method)) {
            JsLog.warn("The method [" + method + "] haven't Subscribe");
        }
        return false;
    }

    /**
     * Captures the subscriber, host and argument at invoke time, so the posted work uses them even
     * if attach is called again before it runs.
     */
    private static final class InvokeTask implements Runnable {
        private final JsSubscriber subscriber;
        private final BridgeHost host;
        private final String argument;

        InvokeTask(JsSubscriber subscriber, BridgeHost host, String arg) {
            this.subscriber = subscriber;
            this.host = host;
            this.argument = arg;
        }

        @Override
        public void run() {
            if (subscriber != null) {
                subscriber.handle(host, argument);
            }
        }
    }
}
