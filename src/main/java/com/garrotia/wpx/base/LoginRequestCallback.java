/*
 * Bridge subscriber that answers a page's user-info request. With stored credentials it hands the
 * uid, wrapped in com.b.a.g, to com.b.a.f.a for the page's web view. Otherwise it opens
 * LoginActivity for a result under the fragment's requestCode, which
 * SimpleWebFragment.onActivityResult handles.
 */
package com.garrotia.wpx.base;

import com.draritix.bridge.BridgeHost;
import com.draritix.subscriber.GetUserInfoSubscriber;
import com.garrotia.wpx.App;
import com.garrotia.wpx.ui.app.LoginActivity;

class LoginRequestCallback extends GetUserInfoSubscriber {
    final SimpleWebFragment fragment;

    LoginRequestCallback(SimpleWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(BridgeHost host) {
        if (App.instance.services.hasCredentials()) {
            com.b.a.f.a(host.getWebView(), new com.b.a.g(App.instance.services.getUid()));
        } else {
            fragment.launchActivityForResult(LoginActivity.class, null, fragment.requestCode);
        }
    }
}
