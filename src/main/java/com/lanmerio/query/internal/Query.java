/*
 * Collects a URL, parameters and headers through chained calls, then hands them to the Engine on
 * GET or POST. Every parameter is stored as a string, and the same two maps go out on every send
 * without being cleared, so a reused query keeps its earlier entries. setEngine must be called
 * before sending.
 */
package com.lanmerio.query.internal;

import android.text.TextUtils;

import com.lanmerio.query.Listener;
import com.lanmerio.query.NoneListener;

import java.io.File;
import java.util.HashMap;

/**
 * Query for internal call
 */

public class Query implements IQuery {

	private String url;
	private Engine engine;

	/**
	 * Keys are unique, so putting an existing key replaces its earlier value.
	 */
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final HashMap<String, String> headers = new HashMap<String, String>();

	/**
	 * Throws NullPointerException for null or an empty string, so a missing engine or an empty URL
	 * fails before any request is built.
	 */
	private <T> T checkEmpty(T object) {
		if (object == null) {
			throw new NullPointerException();
		}
		if (object instanceof String && TextUtils.isEmpty(String.valueOf(object))) {
			throw new NullPointerException();
		}
		return object;
	}


	@Override
	public void GET(NoneListener listener) {
		// Object.class lets the engine parse without a concrete model type, and NoneListener
		// ignores the value.
		checkEmpty(engine).request(checkEmpty(url), params, headers, false, Object.class, listener);
	}

	@Override
	public <MODEL> void GET(Class<MODEL> model, Listener<MODEL> listener) {
		checkEmpty(engine).request(checkEmpty(url), params, headers, false, model, listener);
	}

	@Override
	public void POST(NoneListener listener) {
		checkEmpty(engine).request(checkEmpty(url), params, headers, true, Object.class, listener);
	}

	@Override
	public <MODEL> void POST(Class<MODEL> model, Listener<MODEL> listener) {
		checkEmpty(engine).request(checkEmpty(url), params, headers, true, model, listener);
	}

	@Override
	public IQuery put(String key, double value) {
		// A null key is ignored, so the map never gets a null key from put.
		if (key != null) {
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, float value) {
		if (key != null) {
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, int value) {
		if (key != null) {
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, long value) {
		if (key != null) {
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, File value) {
		if (key != null) {
			// Stores the file's path text, not its contents, so it is sent like any other
			// parameter.
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, String value) {
		if (key != null) {
			// A null value is stored as the text null.
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, short value) {
		if (key != null) {
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery put(String key, boolean value) {
		if (key != null) {
			params.put(key, String.valueOf(value));
		}
		return this;
	}

	@Override
	public IQuery putHeader(String key, String value) {
		// Unlike put, a null key is not filtered here.
		headers.put(key, value);
		return this;
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	@Override
	public IQuery url(String path) {
		this.url = path;
		return this;
	}
}
