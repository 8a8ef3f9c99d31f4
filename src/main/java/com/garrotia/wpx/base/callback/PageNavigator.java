package com.garrotia.wpx.base.callback;

import android.os.Bundle;

import com.garrotia.wpx.base.PageFragment;

/**
 * Host-side callbacks through which a page opens other pages, reports its title and selects a
 * tab.
 */
public interface PageNavigator {

	//页面导航
	void startPage(Class<? extends PageFragment> fragmentClass, String tag, Bundle args);

	void onTitleChanged(String title);

	void selectTab(int tabId);
}
