package com.b.a;

import android.webkit.WebView;

import com.google.gson.Gson;

/**
 * Stand-in for the shop web SDK's sign-in, which is not rebuilt: it keeps the user signed in to
 * the shop, and hands a user to a page as JSON.
 */
public class f {
    static g user;

    public static void a(g user) {
        f.user = user;
    }

    public static void a(WebView webView, g user) {
        webView.loadUrl("javascript:window.onUserInfo(" + new Gson().toJson(user) + ")");
    }
}
