/*
 * Sets up every instance through WebViewUtils in both constructors, and passes each scroll change
 * to an optional WebStateListener after the WebView itself has handled it.
 */
package com.garrotia.wpx.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.garrotia.wpx.c.WebViewUtils;

/**
 * The app's WebView: configured on creation, reporting its scrolling to its state listener.
 */
public class Browser extends WebView {
    private WebStateListener stateListener;

    public Browser(Context context) {
        super(context);
        setup();
    }

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Both constructors call this, so a Browser inflated from layout and one built in code get the
     * same three WebViewUtils steps.
     */
    private void setup() {
        WebViewUtils.configure(this);
        WebViewUtils.removeJsInterfaces(this);
        WebViewUtils.disableHardwareAcceleration(this);
    }

    public void setStateInterface(WebStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; until setStateInterface is called, scrolls are not reported.
        if (stateListener != null) {
            stateListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
