package com.draritix.bridge;

/**
 * Implementations return true only when a subscriber was found and its call was actually
 * scheduled.
 */
public interface JsInvoker {
    /**
     * 按名称调用订阅的Js方法
     *
     * @param method 方法名
     * @param arg    参数
     * @return 是否调用了订阅的方法
     */
    boolean invoke(String method, String arg);
}
