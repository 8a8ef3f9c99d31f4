package com.garrotia.wpx.base.callback;

public interface LifecycleCallback {

	void onHostResumed();

	void onHostPaused();

	/**
	 * Receives true for a back press that the activity or its toolbar hands on, false for the back
	 * key seen on its way to the activity; returns true when the press was consumed.
	 */
	boolean onBackPressed(boolean byUser);
}
