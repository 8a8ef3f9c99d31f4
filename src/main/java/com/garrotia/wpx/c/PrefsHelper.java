/*
 * Wraps one named private SharedPreferences file for subclasses, which store strings through a
 * shared editor and read them back, getting null when a key is absent.
 */
package com.garrotia.wpx.c;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor;

	public PrefsHelper(Context context, String prefsName) {
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	protected PrefsHelper putString(String key, String value) {
		// apply writes to disk in the background, but getString sees the new value at once.
		editor.putString(key, value).apply();
		return this;
	}

	protected String getString(String key) {
		return prefs.getString(key, null);
	}
}
