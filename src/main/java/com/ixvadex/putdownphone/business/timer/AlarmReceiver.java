/*
 * Runs on each alarm broadcast: it makes sure the notification channel exists, then posts one
 * notification titled with the app name whose body comes from MMKV storage.
 */
package com.ixvadex.putdownphone.business.timer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.tencent.mmkv.MMKV;

/**
 * Broadcast receiver for the daily-reminder alarm; it shows the saved reminder text as a
 * notification.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public AlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "41";
        // Channels exist only from Android O on; creating one that already exists changes nothing,
        // so doing it on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "每日提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 1 means each reminder replaces the previous one instead of stacking; the
        // body is null when no text is saved under Constants.LUCKYWORD.
        manager.notify(1, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(MMKV.defaultMMKV().getString(Constants.LUCKYWORD, null))
                .build());
    }
}
