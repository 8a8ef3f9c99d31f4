/*
 * OkHttp engine that turns a URL, parameters and headers into an asynchronous call and hands the
 * response to an OkEngineTask. Subclasses shape the input through the two build hooks and the
 * output through onResponseErrorCheck and onResponseDataParse. The task writes each response's
 * body and headers back into this engine, so the getters show whichever response was stored most
 * recently.
 */
package com.lanmerio.query;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.app.Activity;
import android.content.Context;

import com.lanmerio.query.internal.Engine;
import com.lanmerio.query.internal.UrlBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OkEngine implements Engine {
	private String url;
	private String responseBody;
	private Map<String, List<String>> responseHeader;
	private final WeakReference<Context> contextRef;
	private WeakReference<Activity> activityRef;
	private final OkHttpClient client;
	/**
	 * Copied into each listener's dataSize just before its callback, and changes only through
	 * setResponseDataSize.
	 */
	int responseDataSize = 0;
	/**
	 * Each task copies this flag when the request is made, so setting it later does not affect
	 * requests already sent.
	 */
	private boolean onlyReactOnUI = false;

	protected OkEngine(Context context) {
		contextRef = new WeakReference<Context>(context);
		client = new OkHttpClient();
	}

	protected OkEngine(Context context, Activity activity) {
		contextRef = new WeakReference<Context>(context);
		activityRef = new WeakReference<Activity>(activity);
		client = new OkHttpClient();
	}

	/**
	 * Sends params as a form-encoded POST body; with null params no body is set, so the request
	 * keeps OkHttp's default GET method.
	 */
	private void onRequestBodyArrange(HashMap<String, String> params, Request.Builder builder) {
		if (params == null) {
			return;
		}
		FormBody.Builder formBody = new FormBody.Builder();
		for (String key : params.keySet()) {
			formBody.add(key, params.get(key));
		}
		builder.post(formBody.build());

	}

	private void onRequestHeaderArrange(HashMap<String, String> headers, Request.Builder builder) {
		if (headers == null || headers.size() <= 0)
			return;
		for (String key : headers.keySet()) {
			builder.addHeader(key, headers.get(key));
		}

	}

	protected Activity getActivity() {
		return activityRef != null ? activityRef.get() : null;
	}

	public Context getContext() {
		return contextRef.get();
	}

	@Override
	public String getResponseBody() {
		return responseBody;
	}

	@Override
	public Map<String, List<String>> getResponseHeader() {
		return responseHeader;
	}

	@Override
	public String getUrl() {
		return url;
	}

	protected HashMap<String, String> onRequestHeaderBuild(HashMap<String, String> headers) {
		return headers;
	}

	protected HashMap<String, String> onRequestParameterBuild(HashMap<String, String> originParams) {
		return originParams;
	}

	/**
	 * Runs on the HTTP callback thread; a null result counts as success without a model, and a
	 * thrown exception counts as a parse failure.
	 */
	protected abstract <MODEL> MODEL onResponseDataParse(String response, Class<MODEL> modelClass);

	/**
	 * A non-null result makes the request fail with that Error before any parsing; the default
	 * never reports one.
	 */
	protected Error onResponseErrorCheck(String responseBody) {
		return null;
	}

	@Override
	public <MODEL> void request(String url, HashMap<String, String> params, HashMap<String, String> headers,
								boolean asPostForm, Class<MODEL> modelClass, Listener<MODEL> listener) {

		Request.Builder requestBuilder = new Request.Builder();
		onRequestHeaderArrange(onRequestHeaderBuild(headers), requestBuilder);
		params = onRequestParameterBuild(params);
		if (asPostForm) {
			onRequestBodyArrange(params, requestBuilder);
		} else {
			// For GET the parameters go into the query string, and any key already present in the
			// URL keeps its existing value.
			url = new UrlBuilder(url).setParams(params).build();
		}
		requestBuilder.url(url);
		client.newCall(requestBuilder.build()).enqueue(
				new OkEngineTask<MODEL>(this, modelClass, listener, getContext(), getActivity(), onlyReactOnUI));

	}

	/**
	 * When set, callbacks are skipped once the activity is finishing.
	 */
	protected void setOnlyReactOnUI(boolean onlyReactOnUI) {
		this.onlyReactOnUI = onlyReactOnUI;
	}

	void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

	public void setResponseDataSize(int size) {
		this.responseDataSize = size;
	}

	void setResponseHeader(Map<String, List<String>> responseHeader) {
		this.responseHeader = responseHeader;
	}

	void setResponseUrl(String url) {
		this.url = url;
	}
}
