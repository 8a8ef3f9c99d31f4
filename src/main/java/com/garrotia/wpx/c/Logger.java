/*
 * Writes debug and info logs under the tag "Hex", each prefixed with the caller's file, line and
 * method. Messages are written only while enabled is true.
 */
package com.garrotia.wpx.c;

import android.text.TextUtils;
import android.util.Log;

@SuppressWarnings("ALL")
public class Logger {

	private static boolean enabled = false;

	/**
	 * 构造log消息
	 */
	private static String buildLogMessage(Object logMessage) {
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		String s = "NONE";
		// Frame 4 is read as the code that called debug or info, two levels above this method; a
		// shorter trace gives "NONE".
		if (stackTraceElements.length > 4) {
			String fileName = stackTraceElements[4].getFileName();
			String methodName = stackTraceElements[4].getMethodName();
			int lineNumber = stackTraceElements[4].getLineNumber();
			// Capitalises the first letter, so "onCreate" becomes "OnCreate" and the message reads
			// like "(Main.java:42)->OnCreate : text".
			methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
			StringBuilder builder = new StringBuilder(24);
			builder.append("(").append(fileName).append(':')
					.append(lineNumber)
					.append(")->")
					.append(methodName)
					.append(" : ")
					.append(logMessage == null ? "NONE" : logMessage.toString());

			s = builder.toString();
		}
		return s;
	}

	public static void info(String messageBody) {
		// Null or empty messages are dropped, and every message is dropped while logging is
		// disabled.
		if (Logger.isEnabled() && !TextUtils.isEmpty(messageBody)) {
			Log.i("Hex", buildLogMessage(messageBody));
		}
	}

	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * debug log
	 */
	public static void debug(String messageBody) {
		if (Logger.isEnabled() && !TextUtils.isEmpty(messageBody)) {
			Log.d("Hex", buildLogMessage(messageBody));
		}
	}
}
