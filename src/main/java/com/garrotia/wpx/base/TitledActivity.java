/*
 * Activity with a toolbar title. The toolbar is looked up lazily, and initViews gives it a back
 * icon and a finishing click listener. Title changes from hosted pages are written into its
 * toolbar_title view.
 */
package com.garrotia.wpx.base;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.garrotia.wpx.R;

public abstract class TitledActivity extends BackHandlingActivity {
    private TextView titleView;
    protected Toolbar toolbar;
    private String title;

    @Override
    public void onTitleChanged(String title) {
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        // Title updates that arrive before initViews, or in layouts without that view, are
        // ignored.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleRes(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        if (getToolbar() != null) {
            getToolbar().setNavigationIcon(R.mipmap.ic_action_back);
            titleView = getToolbar().findViewById(R.id.toolbar_title);
            if (TextUtils.isEmpty(title)) {
                this.title = getTitle().toString();
            }
            // Subclasses may replace this listener in initListeners, which runs later.
            getToolbar().setNavigationOnClickListener(new ToolbarCloseListener(this));
        }
    }

    protected Toolbar getToolbar() {
        // Cached after the first lookup; a layout with no toolbar returns null and repeats the
        // lookup on each call.
        if (toolbar == null) {
            toolbar = findView(R.id.toolbar);
        }
        return toolbar;
    }
}
