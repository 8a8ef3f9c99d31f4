package com.shop.sdk.web.chrome;

import android.webkit.WebChromeClient;

/**
 * Stand-in for the shop web SDK's chrome client: the framework's WebChromeClient.
 */
public class JsWebChromeClient extends WebChromeClient {
}
