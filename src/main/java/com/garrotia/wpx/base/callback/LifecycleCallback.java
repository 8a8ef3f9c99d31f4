package com.garrotia.wpx.base.callback;

public interface LifecycleCallback {

	void onResume2();

	void onPause2();

	/**
	 * Receives whether an earlier handler already dealt with the back press, and returns a boolean
	 * result.
	 */
	boolean onBackPressed(boolean handled);
}
