/*
 * Single-page web screen that takes a url from the launching intent and shows it in a
 * SimpleWebFragment.
 */
package com.garrotia.wpx.base;

import android.os.Bundle;

import com.garrotia.wpx.R;

public class SimpleWebActivity extends TitledActivity {
    private String url;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.container_titled;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = new Bundle();
        args.putString("url", url);
        // Opened without back-stack history under a fixed tag.
        openFragmentWithArgs(SimpleWebFragment.class, "SimpleWebFragment", args);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Runs after TitledActivity.initViews, so this replaces its finishing listener with one
        // that tries web history first.
        getToolbar().setNavigationOnClickListener(new BackNavListener(this));
    }
}
