/*
 * Fluent request builder: url and the put calls store state and return the same query, and GET or
 * POST sends it, with NoneListener for calls that need no model.
 */
package com.lanmerio.query.internal;

import com.lanmerio.query.Listener;
import com.lanmerio.query.NoneListener;

import java.io.File;

public interface IQuery {
	void GET(NoneListener listener);

	<MODEL> void GET(Class<MODEL> model, Listener<MODEL> listener);

	void POST(NoneListener listener);

	<MODEL> void POST(Class<MODEL> model, Listener<MODEL> listener);

	IQuery put(String key, double value);

	IQuery put(String key, float value);

	IQuery put(String key, int value);

	IQuery put(String key, long value);

	IQuery put(String key, File value);

	IQuery put(String key, String value);

	IQuery put(String key, short value);

	IQuery put(String key, boolean value);

	IQuery putHeader(String key, String value);

	IQuery url(String path);
}
