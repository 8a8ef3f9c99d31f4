/*
 * Static Android helpers. isMainProcess finds the name of the running process by matching the
 * current pid among the running app processes, then compares that name to the package name.
 * focusAndShowKeyboard hands focus and the soft keyboard to a delayed ShowKeyboardTask.
 * isChineseLocale builds a tag from the default locale, and isNetworkAvailable asks the
 * connectivity service.
 */
package com.garrotia.wpx.c;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class AppUtils {
	
	public static String wechatPackage = "com.tencent.mm";

	public static boolean isMainProcess(Context context) {
		if (context == null)
			return false;
		// The main process is the one whose name equals the package name; any failed lookup gives
		// null here, and so false.
		String processName = getProcessName(context, Process.myPid());
		if (processName != null)
			if (processName.equals(context.getPackageName()))
				return true;
		return false;
	}

	private static String getProcessName(Context context, int pid) {
		if (context == null)
			return null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null)
			return null;
		List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
		if (l == null)
			return null;
		Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
		ActivityManager.RunningAppProcessInfo info;
		while (i.hasNext()) {
			info = i.next();
			if (info.pid == pid) {
				return info.processName;
			}
		}
		return null;
	}

	public static void focusAndShowKeyboard(Context context, View view) {
		if (view != null && context != null) {
			// The task runs about 100 ms later on the view's message queue, not at once.
			view.postDelayed(new ShowKeyboardTask(context, view), 100L);
		}
	}

	public static boolean isChineseLocale() {
		String lang = getLocaleTag();
		// Only zh-CN and zh-TW pass; zh with any other country comes back from getLocaleTag as
		// just "zh" and fails.
		return lang != null && (lang.trim().equals("zh-CN") || lang.trim().equals("zh-TW"));
	}

	private static String getLocaleTag() {
		Locale defaultLocale = Locale.getDefault();
		String language = defaultLocale.getLanguage();
		// The country is lowercased so "CN" and "cn" both match. For example, zh with CN gives
		// "zh-CN", pt with BR gives "pt-BR", and en with US gives just "en".
		String country = defaultLocale.getCountry().toLowerCase();
		if ("zh".equals(language)) {
			if ("cn".equals(country)) {
				language = "zh-CN";
			} else if ("tw".equals(country)) {
				language = "zh-TW";
			}
		} else if ("pt".equals(language)) {
			if ("br".equals(country)) {
				language = "pt-BR";
			} else if ("pt".equals(country)) {
				language = "pt-PT";
			}
		}
		return language;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Starts true, so a missing connectivity service reports the network as available;
		// otherwise it is true only when an active network is connected or connecting.
		boolean status = true;
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			status = networkInfo != null && networkInfo.isConnectedOrConnecting();
		}
		return status;
	}
}
