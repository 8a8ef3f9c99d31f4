/*
 * SimpleWebFragment variant whose layout carries its own toolbar; it keeps the toolbar title view
 * so subclasses can set a title from a resource.
 */
package com.garrotia.wpx.base;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.garrotia.wpx.R;

public class TitledWebFragment extends SimpleWebFragment {

    protected Toolbar toolbar;
    private TextView titleView;

    @Override
    public void initViews() {
        super.initViews();
        if (getToolbar() != null) {
            titleView = getToolbar().findViewById(R.id.toolbar_title);
        }
    }

    protected void setTitleRes(int resId) {
        // Does nothing if the layout has no toolbar_title view or initViews has not run.
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_titled_web;
    }

    protected Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = findView(R.id.toolbar);
        }
        return toolbar;
    }
}
