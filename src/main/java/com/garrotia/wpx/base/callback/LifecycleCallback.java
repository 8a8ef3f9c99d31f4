package com.garrotia.wpx.base.callback;

public interface LifecycleCallback {

	void onHostResumed();

	void onHostPaused();

	/**
	 * Receives whether an earlier handler already dealt with the back press, and returns a boolean
	 * result.
	 */
	boolean onBackPressed(boolean handled);
}
