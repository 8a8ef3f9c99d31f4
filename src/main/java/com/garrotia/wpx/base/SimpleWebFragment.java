/*
 * Web page fragment that loads a url from its arguments, shows load progress, and forwards page
 * titles to its host. Back presses by the user step through web history first. A login request
 * from the page either answers with the stored uid or starts LoginActivity under requestCode. That
 * result comes back through onActivityResult, which either passes the uid to the page or closes
 * any host other than HomeActivity.
 */
package com.garrotia.wpx.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.WebView;

import com.garrotia.wpx.App;
import com.garrotia.wpx.R;
import com.garrotia.wpx.session.UserSession;
import com.garrotia.wpx.ui.market.HomeActivity;
import com.garrotia.wpx.c.AppUtils;
import com.garrotia.wpx.c.WebViewUtils;
import com.garrotia.wpx.widget.web.Browser;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SimpleWebFragment extends WebFragment {
    private String url;
    private String title;
    protected MaterialProgressBar progressBar;
    /**
     * Must match the case in onActivityResult; LoginRequestCallback launches the login screen with
     * it.
     */
    public final int requestCode = 33;

    protected boolean loadFailed = false;

    @Override
    public void initViews() {
        super.initViews();
        progressBar = findView(R.id.simple_progress_bar);

    }

    @Override
    public void onPageStarted(WebView browser) {
        super.onPageStarted(browser);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(WebView browser, int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onScrollChanged(WebView browser, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public void onReceivedTitle(WebView browser, String title) {
        setTitle(title);
        if (getNavigationHost() != null) {
            getNavigationHost().onTitleChanged(title);
        }
    }

    @Override
    public void onCustomEvent(WebView browser, String message, int request) {
    }

    @Override
    public boolean onReceivedError(WebView browser, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        if (browser != null) {
            browser.stopLoading();
        }
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onBackPressed(boolean byUser) {
        return byUser && canGoBack();
    }

    @Override
    public int getBrowserId() {
        return R.id.simple_browser;
    }

    @Override
    public void onPageFinished(WebView browser) {
        super.onPageFinished(browser);
        progressBar.setVisibility(View.GONE);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean onShouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    /**
     * Called from ViewFragment.onCreate, before the view exists, so the url is already set when
     * initViews triggers loadContent. Missing keys set null.
     */
    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            String title = args.getString("title");
            String url = args.getString("url");
            setTitle(title);
            setUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_web;
    }

    @Override
    public void initData() {
        super.initData();
        // Long presses on the browser build a context menu through onCreateContextMenu.
        registerForContextMenu(getBrowser());
        // 登录请求
        this.getWebEngine().subscribe(new LoginRequestCallback(this));
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the JS bridge see every result first.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 33:
                // 登录界面返回
                if (resultCode == Activity.RESULT_OK) {
                    UserSession.setLoggedIn(true);
                    // 登录
                    com.b.a.f.a(getBrowser(), new com.b.a.g(App.instance.services.getUid()));

                } else {
                    // 登录界面退出
                    Activity activity = getActivity();
                    if (activity != null && !(activity instanceof HomeActivity) && !activity.isFinishing()) {
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result)
                return;
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 如果是图片
                String uri = result.getExtra();
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected void loadContent(Browser webView) {
        if (webView != null) {
            String url = getUrl();
            if (url != null) {
                if (AppUtils.isNetworkAvailable(getContext())) {
                    webView.loadUrl(url);
                } else {
                    WebViewUtils.loadErrorPage(webView, url);
                }
            }
        }
    }
}
