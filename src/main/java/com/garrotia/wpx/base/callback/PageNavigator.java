package com.garrotia.wpx.base.callback;

import android.os.Bundle;

import com.garrotia.wpx.base.PageFragment;

/**
 * Host-side callbacks through which a page opens other pages and reports its title and load
 * progress.
 */
public interface PageNavigator {

	//页面导航
	void startPage(Class<? extends PageFragment> fragmentClass, String tag, Bundle args);

	void onTitleChanged(String title);

	void onProgressChanged(int newProgress);
}
