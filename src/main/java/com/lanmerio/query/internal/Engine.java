/*
 * Transport contract used by Query: request sends one call and reports to the listener, and the
 * getters expose the last stored response.
 */
package com.lanmerio.query.internal;

import com.lanmerio.query.Listener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface Engine {
	<MODEL> void request(String url, HashMap<String, String> params, HashMap<String, String> headers,
						 boolean asPostForm, Class<MODEL> modelClass, Listener<MODEL> listener);

	String getResponseBody();

	Map<String, List<String>> getResponseHeader();

	String getUrl();
}
