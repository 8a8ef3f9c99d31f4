/*
 * Names the bridge "androidJS" and registers the four JavaScript-callable method names with the
 * base class.
 */
package com.draritix.bridge;

/**
 * Android JS调用类
 */
public final class AndroidJsBridge extends JsBridgeBase {
    @Override
    protected String getName() {
        return "androidJS";
    }

    @Override
    protected void registerMethods() {
        registerMethod("webReady");
        registerMethod("returnShareData");
        registerMethod("getUserInfo");
        registerMethod("appWXPay");
    }
}
