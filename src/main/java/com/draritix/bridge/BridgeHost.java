/*
 * Gives bridge handlers access to the hosting Activity and its WebView.
 */
package com.draritix.bridge;

import android.app.Activity;
import android.webkit.WebView;

public interface BridgeHost {
    Activity getActivity();

    WebView getWebView();
}
