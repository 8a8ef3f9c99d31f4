/*
 * Answers getUserInfo calls, ignoring the argument and passing only the host to the subclass's
 * execute.
 */
package com.draritix.subscriber;

import com.draritix.bridge.BridgeHost;
import com.draritix.bridge.JsSubscriber;

public abstract class GetUserInfoSubscriber implements JsSubscriber {
    @Override
    public String getName() {
        return "getUserInfo";
    }

    public abstract void execute(BridgeHost host);

    @Override
    public void handle(BridgeHost host, String arg) {
        execute(host);
    }
}
