/*
 * Shows short toasts but drops any request made within 2000 ms of the last shown one. Both
 * overloads share lastToastTime.
 */
package com.garrotia.wpx.c;

import android.content.Context;
import android.widget.Toast;

public class Toasts {

	private static long lastToastTime = 0;

	public static void showToast(Context context, int res) {
		long t = System.currentTimeMillis();
		if (context != null && isIntervalElapsed(Toast.LENGTH_SHORT, t)) {
			lastToastTime = t;
			Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showToast(Context context, String text) {
		long t = System.currentTimeMillis();
		if (context != null && isIntervalElapsed(Toast.LENGTH_SHORT, t)) {
			lastToastTime = t;
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean isIntervalElapsed(int duration, long currentTime) {
		// Only LENGTH_SHORT is passed here, so the interval is always 2000.
		long interval = duration == Toast.LENGTH_SHORT ? 2000 : 3500;
		// With the last toast at 10000 and now at 11500, the gap is 1500 and the toast is skipped.
		// abs also treats a clock moved back by over 2000 as elapsed.
		return Math.abs(lastToastTime - currentTime) > interval;
	}
}
