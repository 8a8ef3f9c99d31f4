/*
 * Thread that passes a parsed JsMessage's method and argument to the bridge of a JsInterface,
 * which posts any matched handler to the main thread.
 */
package com.draritix.webview;

import com.draritix.bridge.JsMessage;

class InvokeThread extends Thread {
    final JsInterface jsInterface;
    final JsMessage message;

    InvokeThread(JsInterface jsInterface, JsMessage message) {
        super();
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public void run() {
        jsInterface.getBridge().invoke(message.getMethod(), message.getArg());
    }
}
