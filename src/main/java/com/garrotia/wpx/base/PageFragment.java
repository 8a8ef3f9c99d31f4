/*
 * Base for fragments shown by a PageNavigator host; it stores the host reference and supplies
 * empty resume and pause callbacks for subclasses.
 */
package com.garrotia.wpx.base;

import com.garrotia.wpx.base.callback.LifecycleCallback;
import com.garrotia.wpx.base.callback.PageNavigator;

public abstract class PageFragment extends ViewFragment implements LifecycleCallback {
    /**
     * Null until FragmentHostActivity.showFragment sets it, so callers must check before use.
     */
    private PageNavigator navigationHost;

    /**
     * 设置Fragment的内容托管点
     *
     * @param host 宿主
     */
    public void setNavigationHost(PageNavigator host) {
        this.navigationHost = host;
    }

    /**
     * 获取Fragment的内容托管点
     *
     * @return {@link PageNavigator}
     */
    public PageNavigator getNavigationHost() {
        return navigationHost;
    }

    @Override
    public void onHostResumed() {

    }

    @Override
    public void onHostPaused() {

    }
}
