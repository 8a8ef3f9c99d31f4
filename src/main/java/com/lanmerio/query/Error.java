/*
 * Checked throwable holding a failure message and an optional numeric code that listeners receive
 * when a request fails.
 */
package com.lanmerio.query;

public class Error extends Throwable {

	private String message;
	/**
	 * Stays 0 unless the constructor that takes a code is used.
	 */
	private int code;

	public Error(int code, String message) {
		super(message);
		this.message = message;
		this.code = code;

	}

	public Error(String message) {
		super(message);
		this.message = message;

	}

	public Error(Throwable e) {
		super(e);
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return message;
	}
}
