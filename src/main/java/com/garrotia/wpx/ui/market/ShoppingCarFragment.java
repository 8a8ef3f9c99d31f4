/*
 * Shows the shop cart in a titled web view and routes two kinds of links out of it. The shop home
 * page switches the host back to the market tab, and payment addresses open in a separate
 * SimpleWebActivity. Every other link loads in place. The page reloads on each resume after the
 * first.
 */
package com.garrotia.wpx.ui.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.garrotia.wpx.R;
import com.garrotia.wpx.base.SimpleWebActivity;
import com.garrotia.wpx.base.TitledWebFragment;
import com.garrotia.wpx.c.WebViewUtils;

public class ShoppingCarFragment extends TitledWebFragment {

    /**
     * This is cleared at the end of the first onResume, so only later resumes reload.
     */
    private boolean firstResume = true;

    @Override
    public void onPageFinished(WebView webView) {
        super.onPageFinished(webView);
        WebViewUtils.disableTextSelection(webView);
    }

    @Override
    public boolean onShouldOverrideUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {

            if (url.contains("koudaitong.com/v2/showcase/homepage")) {
                getNavigationHost().selectTab(R.id.radio_market);
                return true;
            } else if (url.contains("trade.koudaitong.com/wxpay")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                launchActivityWithArgs(SimpleWebActivity.class, bundle);
                return true;
            }

        }
        // Returning false lets the web view follow the link itself, and that includes an empty
        // url.
        return false;
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        // This address contains the cart path that MarketFragment watches for, so cart links there
        // lead to this tab.
        setUrl("https://wap.koudaitong.com/v2/cart/SHOP_ID?reft=1459363477847&spm=SPM_ID");
    }

    @Override
    public void initData() {
        super.initData();
        setTitleRes(R.string.title_shopping_car);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the cart whenever the fragment comes back, but not on its first appearance
        if (!firstResume && null != getBrowser()) {
            getBrowser().reload();
        }

        firstResume = false;
    }
}
