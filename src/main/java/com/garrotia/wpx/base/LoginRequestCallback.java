package com.garrotia.wpx.base;

import com.garrotia.wpx.App;
import com.garrotia.wpx.ui.app.LoginActivity;

class LoginRequestCallback extends com.b.a.c.b.a_2 {
    final SimpleWebFragment fragment;

    LoginRequestCallback(SimpleWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.c.a.b_2 host) {
        if (App.instance.services.hasCredentials()) {
            com.b.a.f.a(host.b(), new com.b.a.g(App.instance.services.getUid()));
        } else {
            fragment.launchActivityForResult(LoginActivity.class, null, 33);
        }
    }
}
