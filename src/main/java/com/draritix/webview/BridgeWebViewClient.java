/*
 * WebViewClient that keeps its own stack of visited page URLs, routes link navigation through
 * UrlRouter, and cancels loading on any SSL error. onPageStarted pushes each new URL, replacing
 * the top entry when the previous load never finished, and onPageFinished clears the loading flag.
 * goBack reads its target from this stack.
 */
package com.draritix.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hybrid.sdk.UrlRouter;
import com.hybrid.sdk.url.UrlFilter;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 核心容器
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * 页面地址记录
     */
    private final Stack<String> history = new Stack<>();

    private WeakReference<Activity> activityRef;

    /**
     * 加载过程中无法记录历史路径
     */
    private boolean loading = false;

    private void recordUrl(String url) {
        // Skips empty URLs, a URL equal (ignoring case) to the current top, and URLs that
        // UrlFilter rejects.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(currentUrl()) && !UrlFilter.isFiltered(url)) {
            history.push(url);
        }
    }

    private synchronized String currentUrl() {
        return history.size() > 0 ? history.peek() : null;
    }

    /**
     * WebView本身的回退操作
     *
     * @return 当前需要回退的路径
     */
    public String goBack() {
        String backUrl = null;
        // Pops the current page and also removes the previous one it returns, so loading that page
        // again pushes it back only once; with history [a, b, c] it returns b and leaves [a].
        if (history.size() >= 2) {
            history.pop();
            backUrl = history.pop();
        }
        return backUrl;
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    protected Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loading) {
            loading = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A start while a load is still in progress, such as a redirect, replaces the unfinished
        // URL instead of stacking it.
        if (loading && history.size() > 0) {
            history.pop();
        }
        recordUrl(url);
        loading = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Passes the Activity to UrlRouter; it may be null if setActivity was never called or the
        // Activity has been collected.
        return UrlRouter.route(getActivity(), url, true);
    }
}
