/*
 * Listener for requests with no model, forwarding onSuccess(Object) to the no-argument onSuccess.
 */
package com.lanmerio.query;

/**
 * 不反回值Model的Listener
 */
public abstract class NoneListener extends Listener<Object> {
	public abstract void onSuccess();

	@Override
	public void onSuccess(Object object) {
		onSuccess();
	}
}
