/*
 * Posts a notification that opens the given intent when tapped. The title falls back to the app
 * name, and the content serves as both text and ticker. The short overload turns sound on and
 * vibration off.
 */
package com.garrotia.wpx.c;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.garrotia.wpx.R;

public class NotificationHelper {

	public static void showNotification(Context context, Intent intent, String title, String content, int id) {
		showNotification(context, intent, title, content, id, true, false);
	}

	public static void showNotification(Context context, Intent intent, String title, String content, int id, boolean sound, boolean vibrate) {
		// Sets a unique action on the caller's intent so it differs from earlier ones. Otherwise
		// FLAG_UPDATE_CURRENT with the fixed request code 1 would reuse one PendingIntent and
		// overwrite the extras seen by older notifications.
		intent.setAction(Long.toString(System.currentTimeMillis()));
		PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


		// setDefaults(0) clears the default sound, vibration and lights, so only the sound and
		// vibration set below apply.
		notificationBuilder.setSmallIcon(R.mipmap.push)
				.setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title)
				.setContentText(content)
				.setContentIntent(contentIntent)
				.setTicker(content)
				.setWhen(System.currentTimeMillis())
				.setDefaults(0)
				.setAutoCancel(true)
				.setOngoing(false);

		if (sound)
			notificationBuilder.setSound(alarmSound);
		if (vibrate)
			notificationBuilder.setVibrate(new long[]{1000, 1000});

		// Posting again with the same id replaces the earlier notification.
		notificationManager.notify(id, notificationBuilder.build());
	}

}
