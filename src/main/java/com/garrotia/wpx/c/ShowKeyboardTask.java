/*
 * A Runnable that focuses a view and asks the input method service to show the soft keyboard for
 * it.
 */
package com.garrotia.wpx.c;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
	final Context context;
	final View view;

	ShowKeyboardTask(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first because showSoftInput acts on the view that has focus.
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}
}
