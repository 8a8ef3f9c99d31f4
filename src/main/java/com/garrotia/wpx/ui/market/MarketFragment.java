/*
 * Shows the shop home page in a web view with a toolbar that fades in as the page scrolls. A quick
 * double tap on the toolbar scrolls back to the top. Clicked links are not followed in place: cart
 * addresses switch the host to the shopping-cart tab, and any other new address opens in a
 * separate SimpleWebActivity. lastClickTime is shared with ToolbarDoubleTapListener, which reads
 * and stamps it.
 */
package com.garrotia.wpx.ui.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.base.SimpleWebFragment;
import com.garrotia.wpx.c.WebViewUtils;

public class MarketFragment extends SimpleWebFragment {

    private View toolbar;

    /**
     * This is package-visible so ToolbarDoubleTapListener can compare and update it. Zero means
     * the first tap never counts as a double tap.
     */
    long lastClickTime = 0;

    final void scrollToTop(){
        getBrowser().scrollTo(0, 0);
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbar = findView(R.id.toolbar_market);
    }

    // Fades the toolbar in over the first 400px of scrolling; it is clickable only when fully shown
    @Override
    public void onScrollChanged(WebView webView, int left, int top, int oldLeft, int oldTop) {
        if (null != toolbar) {
            // The 1.0f factor forces float division, because integer division would give 0 for any
            // top below 400. A top of 200 gives alpha 0.5 and a background alpha of 128 (127.5
            // rounded). A top of 400 or more gives 1.0.
            float alpha = Math.min(1.0f * top / 400, 1.0f);
            boolean enabled = alpha == 1.0f;

            toolbar.setAlpha(alpha);
            toolbar.setEnabled(enabled);
            toolbar.setClickable(enabled);
            toolbar.getBackground().setAlpha(Math.round(255F * alpha));
        }
    }

    @Override
    public void onPageFinished(WebView webView) {
        super.onPageFinished(webView);
        WebViewUtils.disableTextSelection(webView);
    }

    @Override
    public boolean onShouldOverrideUrl(WebView webView, String url) {
        boolean intercepted = false;
        // Returning false leaves an empty address, or a reload of the current one, to the web
        // view.
        if (!TextUtils.isEmpty(url) && !url.equals(webView.getUrl())) {

            if (url.contains("https://wap.koudaitong.com/v2/cart/SHOP_ID?reft=1459363477847&spm=SPM_ID")
                    || url.contains("https://wap.koudaitong.com/v2/cart")) {
                // The cart is shown by switching tabs rather than loading it here. selectTab
                // checks the radio 400 ms later.
                getNavigationHost().selectTab(R.id.radio_shopping_car);
                intercepted = true;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                launchActivityWithArgs(SimpleWebActivity.class, bundle);
                // Returning true stops this web view from navigating, so the home page stays
                // loaded underneath the new activity.
                intercepted = true;
            }

        }
        return intercepted;
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        // The arguments do not choose the address: every instance loads the same fixed home page.
        setUrl("https://wap.koudaitong.com/v2/showcase/homepage?alias=SHOP_ALIAS");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    public void initData() {
        super.initData();
        // Starts fully hidden; onScrollChanged reveals it as the page scrolls.
        toolbar.setAlpha(0.0f);
        // The background drawable has its own alpha, on a 0 to 255 scale, separate from the view
        // alpha, so both are reset here.
        toolbar.getBackground().setAlpha(0);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        toolbar.setOnClickListener(new ToolbarDoubleTapListener(this));
    }

}
