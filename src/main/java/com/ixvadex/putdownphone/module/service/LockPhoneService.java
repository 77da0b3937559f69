/*
 * Puts a full-screen overlay over other apps when the service is started, and takes it down when
 * playback stops or the unlock button is tapped. onCreate fetches the WindowManager and builds
 * full-screen overlay layout parameters. On Android 8.0 and later it also makes the service a
 * foreground service. onStartCommand then inflates and adds the overlay and registers a playback
 * listener on the MusicManager singleton. Both exit paths remove the view themselves before
 * stopping the service, whose onDestroy unregisters the listener and clears isStarted.
 */
package com.ixvadex.putdownphone.module.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.utils.ScreenUtils;
import com.mediabrowser.xiaxl.client.MusicManager;

import java.util.List;

/**
 * 类说明：锁定屏幕后的悬浮窗口
 */
public class LockPhoneService extends Service {
    /**
     * Obtained in onCreate, which Android runs before the first onStartCommand, so
     * showFloatingWindow and both stop paths can rely on it.
     */
    private WindowManager windowManager;
    /**
     * Full-screen overlay parameters, built once in onCreate and reused for each addView.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * The overlay most recently inflated; showFloatingWindow replaces it on each start command
     * that has the overlay permission.
     */
    View displayView;
    /**
     * Kept as a field so the same listener instance can be removed later.
     */
    private MusicManager.OnAudioStatusChangeListener audioListener;
    /**
     * True from onCreate until onDestroy; Android keeps at most one instance of a service, so one
     * static flag is enough to track it.
     */
    public static boolean isStarted;


    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so clients cannot bind; the overlay is controlled through start and
        // stop requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command. The listener below replaces the one an earlier command
        // registered on the MusicManager singleton, and onDestroy removes it.
        showFloatingWindow();
        //播放停止时关闭悬浮窗
        MusicManager.getInstance().removeOnAudioStatusListener(audioListener);
        MusicManager.getInstance().addOnAudioStatusListener(audioListener = new MusicManager.OnAudioStatusChangeListener() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                // Only the stopped state closes the overlay; paused and every other state leave it
                // on screen.
                if (state.getState() == PlaybackStateCompat.STATE_STOPPED) {
                    // The view is removed before stopping because onDestroy never removes it.
                    // Otherwise the overlay would stay on screen after the service ends.
                    // 已被解锁按钮移除或没有悬浮窗时跳过，否则 removeView 会抛出异常
                    if (displayView != null && displayView.getParent() != null) {
                        windowManager.removeView(displayView);
                    }
                    Intent it = new Intent(LockPhoneService.this, LockPhoneService.class);
                    stopService(it);
                }
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
            }

            @Override
            public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            }
        });
        // Falls back to Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        System.out.println("======================================");

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // 8.0 及以上使用新的悬浮窗类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The window never takes key focus, and touches outside its bounds pass to windows behind;
        // since it spans the whole screen, in practice the overlay receives the touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Sized to the screen's width and height from ScreenUtils, and pinned to the top-left
        // corner by the START|TOP gravity and the zero offsets below.
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenHeight();

        layoutParams.x = 0;
        layoutParams.y = 0;

        // On 8.0 and later the service goes to the foreground with an empty notification: channel
        // id "40" is created, and creating an existing id again does not duplicate it, then
        // notification id 2 is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "40";
            String channelName = "App Service";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, channelId).build();
            startForeground(2, notification);
        }
    }

    private void showFloatingWindow() {
        // Without the overlay permission nothing is inflated or added, and displayView keeps
        // whatever value it had.
        if (Settings.canDrawOverlays(this)) {
            // 获取浮动窗口视图所在布局
            displayView = LayoutInflater.from(this).inflate(R.layout.lockphone, null);
            AppCompatImageView ivLocking = displayView.findViewById(R.id.iv_locking);
            // Loads the lock drawable into the image with Glide, caching every variant on disk.
            Glide.with(this)
                    .load(R.drawable.lock)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivLocking);
            AppCompatImageView ivUnLock = displayView.findViewById(R.id.iv_unlock);
            // The unlock path matches the playback-stopped path: remove the view, then stop the
            // service.
            ivUnLock.setOnClickListener(v -> {
                windowManager.removeView(displayView);
                Intent it = new Intent(LockPhoneService.this, LockPhoneService.class);
                stopService(it);
            });
            // Attaching the view makes the overlay visible; this needs the windowManager and
            // layoutParams set up in onCreate.
            windowManager.addView(displayView, layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the singleton no longer calls back into a destroyed service.
        MusicManager.getInstance().removeOnAudioStatusListener(audioListener);
        isStarted = false;
    }
}
