/*
 * Named handler that JsBridge runs when JavaScript calls that name.
 */
package com.draritix.bridge;

public interface JsSubscriber {
    /**
     * 动态JS回调的名称
     */
    String getName();

    void handle(BridgeHost host, String arg);
}
