/*
 * Appends query parameters to a URL with Android's Uri builder, returning the URL unchanged when
 * it is empty or there are no parameters.
 */
package com.lanmerio.query.internal;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class UrlBuilder {
	private HashMap<String, String> params;
	private final String url;

	public UrlBuilder(String url) {
		this.url = url;
	}

	private static String appendParams(String url, HashMap<String, String> params) {
		if (params != null && params.size() != 0 && !TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			Uri.Builder builder = uri.buildUpon();
			for (String key : params.keySet()) {
				// Keys already in the URL win: for p?a=1 with a=2 and b=3, the result is
				// p?a=1&b=3.
				if (uri.getQueryParameter(key) == null) {
					builder.appendQueryParameter(key, params.get(key));
				}

			}
			url = builder.build().toString();
		}
		return url;
	}

	public UrlBuilder setParams(HashMap<String, String> params) {
		this.params = params;
		return this;
	}

	public String build() {
		return appendParams(url, params);
	}
}
