/*
 * Turns incoming push broadcasts into notifications. For one action code, onReceive decodes the
 * byte payload to a string and passes it to handlePayload. handlePayload parses the string with
 * Gson into an ArticleInfo and keeps only items whose page is "web" (case-insensitive).
 * showWebNotification then builds an intent for HomeActivity that carries the link, a "web" action
 * key and a login flag. No state is kept between broadcasts.
 */
package com.garrotia.wpx.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.garrotia.wpx.model.ArticleInfo;
import com.garrotia.wpx.ui.market.HomeActivity;
import com.garrotia.wpx.c.Logger;
import com.garrotia.wpx.c.NotificationHelper;

public class GeTuiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    Logger.info(bundle.toString());
                    handlePayload(context, data);
                }
                break;
            default:
                break;
        }
    }

    private void handlePayload(Context context, String payload) {
        // Stays null when Gson throws on malformed JSON. The stack trace is printed and no
        // notification is shown.
        ArticleInfo info = null;
        try {
            info = new Gson().fromJson(payload, ArticleInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null && "web".equalsIgnoreCase(info.page)) {
            // The login flag is true only for the exact string "1"; null, "0" or "true" all give
            // false.
            showWebNotification(context, info.title, info.content, info.link, "1".equals(info.needLogin));
        }
    }

    private void showWebNotification(Context context, String title, String content, String url, boolean needLogin) {
        // A null link means nothing is posted, even when a title and content are present.
        if (context != null && url != null) {
            Intent resultIntent = new Intent(context, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("key_action", "web");
            bundle.putBoolean("need_login", needLogin);
            resultIntent.putExtras(bundle);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The last argument is the current time in milliseconds cast to int, which keeps only
            // its low 32 bits.
            NotificationHelper.showNotification(context, resultIntent, title, content,
                    (int) (System.currentTimeMillis()));
        }
    }

}
