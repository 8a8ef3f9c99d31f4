/*
 * Helpers for WebView setup and pages. configure turns on JavaScript, caching, DOM and database
 * storage, zoom and overview layout. loadErrorPage shows an error HTML page, read from assets once
 * in Chinese or English by locale. Other methods remove named JavaScript interfaces, switch some
 * KitKat devices to software layers, and inject CSS that blocks text selection and long-press
 * menus.
 */
package com.garrotia.wpx.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

@SuppressWarnings("ALL")
public final class WebViewUtils {

	private static String errorPageHtml = null;


	/**
	 * 获取错误页面的HTML代码
	 */
	private static String getErrorPageHtml(Context context) {
		// The HTML is cached after the first read, so a later locale change keeps the first
		// language. A failed read stores null and is retried on the next call.
		if (errorPageHtml == null) {
			String errorPageAssetFile = "404-zh.html";
			if (!AppUtils.isChineseLocale()) {
				errorPageAssetFile = "404-en.html";
			}
			errorPageHtml = AssetUtils.readAssetFile(context, errorPageAssetFile);
			return errorPageHtml;
		}
		return errorPageHtml;
	}

	/**
	 * 配置WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void configure(WebView webView) {
		if (webView == null)
			return;
		// Any exception from a setting is swallowed, and settings applied before it stay in place.
		try {
			Context context = webView.getContext();
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setLoadsImagesAutomatically(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSavePassword(false);
			webSettings.setSaveFormData(false);
			webSettings.setSupportZoom(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);
			// Below KitKat, the database path is set under the app's data directory.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				webSettings.setDatabasePath("/data/data/" + context.getPackageName() + "/databases/");
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 加载错误页面
	 */
	public static void loadErrorPage(WebView webView, String baseUrl) {
		if (webView != null) {
			// baseUrl serves both as the base for relative links and as the history URL.
			webView.loadDataWithBaseURL(baseUrl, getErrorPageHtml(webView.getContext()), "text/html", "utf-8", baseUrl);
		}
	}

	/**
	 * 移除JavaScript接口
	 */
	public static void removeJsInterfaces(WebView webView) {
		if (webView == null)
			return;
		// Removing a name that was never added has no effect, so all three calls are made without
		// checks.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
	}

	public static void onNoop(WebView v) {
		// noop
	}

	// For certain brands, we disable hardware acceleration
	public static void disableHardwareAcceleration(WebView webView) {
		// Only on API 19 and for the listed brands or models, compared without case, is the view
		// switched to a software layer. For example, a Xiaomi phone on 4.4 matches by brand.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
			if (CharSequenceUtils.equalsIgnoreCaseNullable(Build.BRAND, "Xiaomi")
					|| CharSequenceUtils.equalsIgnoreCaseNullable(Build.MODEL, "vivo X5L")
					|| CharSequenceUtils.equalsIgnoreCaseNullable(Build.MODEL, "D816W")
					|| CharSequenceUtils.equalsIgnoreCaseNullable(Build.MODEL, "GT-I9500")
					|| CharSequenceUtils.equalsIgnoreCaseNullable(Build.BRAND, "Meizu")
					|| CharSequenceUtils.equalsIgnoreCaseNullable(Build.BRAND, "Huawei")
					|| CharSequenceUtils.equalsIgnoreCaseNullable(Build.BRAND, "smartisan")
					) {
				Logger.debug("close hardware");
				// only run on 4.4
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

		}
	}

	/**
	 * 禁用长按菜单和文本选择
	 */
	public static void disableTextSelection(WebView webView) {
		if (webView != null) {
			// The CSS is inserted through %s into a script that appends a style element to
			// document.body, so a page must already be loaded.
			webView.loadUrl("javascript:" + String.format("var css = document.createElement(\"style\");css.type = \"text/css\";css.innerHTML = \"%s\";document.body.appendChild(css);", "a, img {-webkit-touch-callout: none;} html, body {-webkit-user-select: none; user-select: none;}"));
		}
	}
}
