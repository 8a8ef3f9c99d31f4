package com.draritix.webview;

import com.draritix.bridge.JsMessage;

/**
 * Runs invoke off the calling thread; the bridge itself posts the subscriber onto the main thread.
 */
class InvokeThread extends Thread {
    final JsInterface subscriber;
    final JsMessage message;

    InvokeThread(JsInterface subscriber, JsMessage obj) {
        super();
        this.subscriber = subscriber;
        this.message = obj;
    }

    @Override
    public void run() {
        subscriber.getBridge().invoke(message.getMethod(), message.getArg());
    }
}
