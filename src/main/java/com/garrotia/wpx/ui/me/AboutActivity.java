/*
 * Shows the about screen with its title and a version label formatted from a string resource.
 */
package com.garrotia.wpx.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.TitledActivity;

public class AboutActivity extends TitledActivity {

    private TextView versionLabel;

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        super.initViews();
        versionLabel = findView(R.id.tv_label_app_version);
    }

    @Override
    public void initData() {
        super.initData();
        // The version is this literal, not read from the installed package, so the label changes
        // only when the literal does.
        versionLabel.setText(getString(R.string.label_app_version,"1.2.1"));
        setTitleRes(R.string.title_about);
    }
}
