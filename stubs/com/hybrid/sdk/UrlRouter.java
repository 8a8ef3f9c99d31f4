package com.hybrid.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the shop web SDK's router: a URL that is no web page (tel:, mailto:, an app's own
 * scheme) is kept from the WebView and, when asked, opened by whatever app takes it.
 */
public class UrlRouter {

    /**
     * @return true when the URL is no web page, so the WebView must not load it
     */
    public static boolean route(Activity activity, String url, boolean open) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (open && activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                JsLog.warn("No app opens " + url);
            }
        }
        return true;
    }
}
