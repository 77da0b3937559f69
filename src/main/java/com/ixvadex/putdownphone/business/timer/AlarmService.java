package com.ixvadex.putdownphone.business.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AlarmService extends Service {
    public AlarmService() {
    }

    /**
     * Schedules a wakeup alarm 1000 ms after boot in elapsed-realtime terms, so it fires
     * immediately when that time has already passed, and then again once a day.
     */
    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        long triggerAtTime = 1000L;
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, AlarmManager.INTERVAL_DAY, pi);
        return super.onStartCommand(i, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
