/*
 * Owns the Browser inside a page fragment. It finds the Browser by getBrowserId when the view is
 * built, lets subclasses configure it and load content, forwards pause and resume to it, and tears
 * it down when the fragment is destroyed.
 */
package com.garrotia.wpx.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garrotia.wpx.widget.web.Browser;

public abstract class WebPageFragment extends PageFragment {
    private boolean browserActive;

    private Browser browser;

    /**
     * Returns the parent only when it is a ViewGroup, else null.
     */
    private ViewGroup findParentGroup(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                return (ViewGroup) parent;
            }
        }
        return null;
    }

    private void releaseBrowser() {
        // Detached from its parent before being stopped, cleared and destroyed; browser is then
        // nulled so later calls see no browser.
        if (browser != null) {
            ViewGroup viewGroup = findParentGroup(browser);
            if (viewGroup != null) {
                viewGroup.removeView(browser);
            }
            browser.stopLoading();
            browser.removeAllViews();
            browser.destroy();
        }
        browser = null;
    }

    @Override
    public void initViews() {
        browserActive = true;
        browser = findView(getBrowserId());
        if (browser != null) {
            // Setup comes before loading so the clients and bridge are in place for the first
            // page.
            setupBrowser(browser);
            loadContent(browser);
        }
    }

    /**
     * 加载内容
     *
     * @param browser 目标，已被初始化
     */
    protected abstract void loadContent(Browser browser);

    /**
     * @return 目标的布局id
     */
    public abstract int getBrowserId();

    /**
     * 初始化浏览器的操作，例如高级WebSetting设置
     *
     * @param browser 目标，已被初始化
     */
    protected abstract void setupBrowser(Browser browser);

    /**
     * 获取Fragment内的Browser对象
     *
     * @return Browser-- 内置WebView
     */
    public Browser getBrowser() {
        return browser;
    }

    @Override
    public void onDestroy() {
        browserActive = false;
        // Released before super.onDestroy.
        releaseBrowser();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (browser != null) {
            browser.onPause();
        }
    }

    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume; on pause it is paused after super.onPause.
        if (browser != null) {
            browser.onResume();
        }
        super.onResume();
    }
}
