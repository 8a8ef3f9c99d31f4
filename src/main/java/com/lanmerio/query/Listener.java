/*
 * Base callback for one request: OkEngineTask sets dataSize, passes the parsed model through
 * filterNotOnUI before switching to the main thread (a null result keeps the original model), then
 * calls onSuccess or onFail.
 */
package com.lanmerio.query;

import java.util.List;
import java.util.Map;

public abstract class Listener<MODEL> {
	private Map<String, List<String>> responseHeaders;
	int dataSize;

	protected Map<String, List<String>> getResponseHeader() {
		return responseHeaders;
	}

	public MODEL filterNotOnUI(MODEL data) {
		return data;
	}

	/**
	 * 请求结束的回调
	 */
	public abstract void onFail(Error err);

	public abstract void onSuccess(MODEL object);

	public int sizeOfData() {
		return dataSize;
	}

}
