/*
 * Web page base that wires a Browser to BrowserWebClient, BrowserChromeClient and a JsBridge, with
 * itself as the state listener, and tracks whether a page is loading. When the host pauses
 * mid-load, it stops the load and remembers that. When the host resumes, it reloads that page.
 */
package com.garrotia.wpx.base;

import android.content.Intent;
import android.webkit.WebView;

import com.garrotia.wpx.widget.web.Browser;
import com.garrotia.wpx.widget.web.BrowserChromeClient;
import com.garrotia.wpx.widget.web.BrowserWebClient;
import com.garrotia.wpx.widget.web.WebStateListener;
import com.shop.sdk.JsBridge;

public abstract class WebFragment extends WebPageFragment implements WebStateListener {
    private boolean loading = false;
    private BrowserWebClient webClient;
    private BrowserChromeClient chromeClient;
    private JsBridge webEngine;
    /**
     * Set only when onHostPaused stops a load, and cleared when the next page starts.
     */
    private boolean pausedWhileLoading = false;


    @Override
    public void onPageStarted(WebView browser) {
        this.loading = true;
        this.pausedWhileLoading = false;
    }

    @Override
    public void onPageFinished(WebView browser) {
        // While paused mid-load, loading stays true even if a finished callback follows the stop,
        // so onHostResumed still reloads. For example: pause during a load, then stopLoading, then
        // finished with loading still true, then resume, then reload.
        if (!pausedWhileLoading) {
            this.loading = false;
        }
    }

    @Override
    protected void setupBrowser(Browser browser) {
        webClient = new BrowserWebClient(this);
        chromeClient = new BrowserChromeClient(this);
        webEngine = JsBridge.with(this.getActivity(), browser)
                .setWebViewClient(webClient)
                .setWebChromeClient(chromeClient)
                .create();
        // Logging on the bridge is turned on for every instance.
        webEngine.setLogEnabled(true);
        // 设置默认的状态监听器
        browser.setStateInterface(this);
    }

    @Override
    public void onHostResumed() {
        super.onHostResumed();
        // Reloads only a load interrupted by a pause; finished pages are left as they are.
        if (this.getBrowser() != null && this.pausedWhileLoading && this.isLoading()) {
            this.getBrowser().reload();
        }
    }

    @Override
    public void onHostPaused() {
        super.onHostPaused();
        if (this.getBrowser() != null && this.isLoading()) {
            this.pausedWhileLoading = true;
            this.getBrowser().stopLoading();
        }
    }

    public JsBridge getWebEngine() {
        return webEngine;
    }

    protected boolean isLoading() {
        return this.loading;
    }

    protected boolean canGoBack() {
        // Asks the bridge to go back and returns its answer, so calling this also navigates.
        return this.getWebEngine().goBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the bridge with its request code; webEngine must already
        // exist, meaning setupBrowser has run.
        webEngine.handleActivityResult(requestCode, data);
    }
}
