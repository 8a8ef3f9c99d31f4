/*
 * Stores user identity in preferences named "user" and caches each value in a field. Getters
 * reload from preferences when the cached value is empty, and setters write both. A separate
 * static loggedIn flag lives only in memory and is shared by all instances.
 */
package com.garrotia.wpx.session;

import android.content.Context;
import android.text.TextUtils;

import com.garrotia.wpx.R;
import com.garrotia.wpx.c.PrefsHelper;
import com.garrotia.wpx.c.Toasts;

public class UserSession extends PrefsHelper {
	/**
	 * Static, so it is not persisted and starts as false in each new process.
	 */
	private static boolean loggedIn = false;
	private final Context context;

	public UserSession(Context context) {
		super(context, "user");
		this.context = context;
	}

	public static void setLoggedIn(boolean loggedIn) {
		UserSession.loggedIn = loggedIn;
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	private String uid;
	private String token;
	private String userName;
	private String mobile;
	private String nickName;
	private String remark;
	private String gender;

	/**
	 * Returns this so setters can be chained.
	 */
	public UserSession setToken(String token) {
		this.token = token;
		putString("token", token);
		return this;
	}

	public UserSession setMobile(String mobile) {
		this.mobile = mobile;
		putString("mobile", mobile);
		return this;
	}

	public String getToken() {
		String token = this.token;
		// Empty as well as null triggers the reload, so a cleared ("") preference is read again on
		// every call.
		if (TextUtils.isEmpty(token)) {
			token = getString("token");
			this.token = token;
		}
		return token;
	}

	public UserSession setUid(String uid) {
		this.uid = uid;
		putString("uid", uid);
		return this;
	}

	/**
	 * @return 注册手机号
	 */
	public String getMobile() {
		String mobile = this.mobile;
		if (TextUtils.isEmpty(mobile)) {
			mobile = getString("mobile");
			this.mobile = mobile;
		}
		return mobile;
	}

	/**
	 * @return 用户ID
	 */
	public String getUid() {
		String uid = this.uid;
		if (TextUtils.isEmpty(uid)) {
			uid = getString("uid");
			this.uid = uid;
		}
		return uid;
	}

	public void handleEmptyAccount() {
		Toasts.showToast(context, R.string.msg_account_is_empty);
	}

	/**
	 * True only when both uid and token are non-empty.
	 */
	public boolean hasCredentials() {
		return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
	}

	public void logout() {
		// Clears everything clearSession does, plus the mobile number.
		clearSession();
		mobile = null;
		putString("mobile", "");
	}

	public void clearSession() {
		nickName = null;
		gender = null;
		token = null;
		userName = null;
		remark = null;
		uid = null;
		loggedIn = false;
		// Values are overwritten with empty strings instead of being removed; the getters treat
		// empty as absent.
		putString("gender", "");
		putString("nickName", "");
		putString("token", "");
		putString("username", "");
		putString("remark", "");
		putString("uid", "");
	}
}
