/*
 * OkHttp callback for one request: it sorts the response into success, error-check failure, parse
 * failure or transport failure, then delivers the result to the listener on the main thread.
 * handleCallback is the single exit point; it applies the finishing-activity check, copies the
 * engine's data size, runs filterNotOnUI on the calling thread and then runs or posts a
 * CallbackRunner through the main Looper.
 */
package com.lanmerio.query;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;

class OkEngineTask<MODEL> implements Callback {

	private final OkEngine engine;

	private Listener<MODEL> listener;

	private WeakReference<Context> contextRef;
	private Class<MODEL> modelClass;
	private final WeakReference<Activity> activityRef;
	private final boolean onlyReactOnUI;

	OkEngineTask(OkEngine engine, Class<MODEL> modelClass, Listener<MODEL> listener, Context context, Activity activity,
				 boolean onlyReactOnUI) {
		this.engine = engine;
		this.modelClass = modelClass;
		this.listener = listener;
		contextRef = new WeakReference<Context>(context);
		activityRef = new WeakReference<Activity>(activity);
		this.onlyReactOnUI = onlyReactOnUI;
	}

	private Context getContext() {
		return contextRef != null ? contextRef.get() : null;
	}

	private void handleCallback(boolean success, MODEL model, Error err) {
		// Skips only when the flag is set and the activity is still referenced and finishing; an
		// activity that has been collected does not block the callback.
		if (onlyReactOnUI && activityRef.get() != null && activityRef.get().isFinishing())
			return;
		if (listener != null) {
			listener.dataSize = engine.responseDataSize;
		}
		CallbackRunner<MODEL> callbackRunner = new CallbackRunner<MODEL>(listener, success, model, err);
		callbackRunner.filter();
		// Off the main thread the result is posted only while the context is still alive;
		// otherwise it is dropped.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			callbackRunner.run();
		} else if (getContext() != null) {//android context
			runOnUi(callbackRunner);
		}
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (listener != null) {
			handleCallback(false, null, new Error(e.getMessage()));
		}
	}

	@Override
	public void onResponse(Call call, Response response) {
		try {
			if (response.isSuccessful()) {
				String rBody = response.body().string();
				engine.setResponseBody(rBody);
				engine.setResponseHeader(response.headers().toMultimap());
				Error error = engine.onResponseErrorCheck(rBody);
				if (error != null) {
					handleCallback(false, null, error);
				} else {
					MODEL model = null;
					boolean isVoid = true;
					try {
						model = engine.onResponseDataParse(rBody, modelClass);
						// A null model with no exception is treated as success with null data.
						isVoid = model == null;
					} catch (Exception e) {
						e.printStackTrace();
						model = null;
						// isVoid false with a null model routes to the Data parse error failure
						// below.
						isVoid = false;
					}
					if (isVoid) {
						handleCallback(true, null, null);
					} else if (model != null) {
						handleCallback(true, model, null);
					} else {
						handleCallback(false, null, new Error("Data parse error"));
					}
				}
			} else {
				// For a status outside 2xx the body is never read, so the response is closed here
				// and its status message becomes the error text.
				response.close();
				handleCallback(false, null, new Error(response.message()));
			}
		} catch (Throwable e) {
			// Catches anything thrown above, including body read failures and exceptions from the
			// engine hooks or filterNotOnUI.
			handleCallback(false, null, new Error(e));
		}
	}

	protected void runOnUi(Runnable runnable) {
		if (runnable == null) {
			throw new NullPointerException("Js Call Back Action is Null");
		}
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	private static class CallbackRunner<MODEL> implements Runnable {
		private final Error error;
		private MODEL data;
		private final boolean success;
		private final Listener<MODEL> listener;

		public CallbackRunner(Listener<MODEL> listener, boolean success, MODEL data, Error error) {
			this.listener = listener;
			this.success = success;
			this.data = data;
			this.error = error;
		}

		public void filter() {
			if (this.listener != null) {
				MODEL filtered = listener.filterNotOnUI(data);
				if (filtered != null) {
					data = filtered;
				}
			}
		}

		@Override
		public void run() {
			if (listener != null) {
				if (success) {
					listener.onSuccess(data);
				} else {
					listener.onFail(error);
				}
			}
		}
	}
}
