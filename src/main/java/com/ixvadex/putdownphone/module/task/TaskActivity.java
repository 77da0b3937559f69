/*
 * Runs one timed task. onViewCreate reads the duration and album tag from the intent and shows the
 * full time. initEventAndData starts the chosen track, the lock service, the pick-up sensor and a
 * one-second interval on the main thread. Each tick lowers left and the shown time together. The
 * task ends through endTask when left reaches zero or the user confirms the interrupt dialog. The
 * ended flag makes sure the task is recorded only once, even if both endings occur.
 */
package com.ixvadex.putdownphone.module.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.business.DecSecond;
import com.ixvadex.putdownphone.business.VolumeController;
import com.ixvadex.putdownphone.dialog.DialogTaskComplete;
import com.ixvadex.putdownphone.dialog.DialogTaskInterrupt;
import com.ixvadex.putdownphone.entity.MusicBean;
import com.ixvadex.putdownphone.module.service.LockPhoneService;
import com.ixvadex.putdownphone.utils.ACache;
import com.ixvadex.putdownphone.utils.MenuIconType;
import com.ixvadex.putdownphone.utils.SensorEventHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Counts a task down one second a tick while the selected track plays and an alert sounds while
 * the phone is picked up. Stopping or reaching zero ends the task, which is recorded once.
 */
public class TaskActivity extends BaseActivity<TaskPresenter> implements TaskContact.View {

    /**
     * Intent extra for the total duration in seconds. A missing extra reads as 0.
     */
    private static final String KEY_SECONDS = "KEY_SECONDS";
    private static final String KEY_TAG = "KEY_TAG";

    private TextView tvTime;
    private int seconds;
    /**
     * Album index passed to MenuIconType.getAlbum and stored with the history entry.
     */
    private int tag;
    private String title;
    // 剩余的秒数
    private int left;
    /**
     * Taken when the countdown starts and saved as the task's start time.
     */
    private long startTime;
    /**
     * Set once by endTask, so a second endTask call does nothing.
     */
    private boolean ended;
    private Disposable countDown;
    private VolumeController volumeController;
    private SensorEventHelper sensorEventHelper;
    /**
     * Created on first use and reused, so repeated stop taps show the same dialog.
     */
    private DialogTaskInterrupt dialogInterrupt;

    public static void startIntent(Context context, int seconds, int tag) {
        Intent intent = new Intent(context, TaskActivity.class);
        intent.putExtra(KEY_SECONDS, seconds);
        intent.putExtra(KEY_TAG, tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        seconds = getIntent().getIntExtra(KEY_SECONDS, 0);
        tag = getIntent().getIntExtra(KEY_TAG, 0);
        // left starts at the full duration. seconds - left is the elapsed time at any point.
        left = seconds;
        title = MenuIconType.getAlbum(tag).title;
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTime = findViewById(R.id.tv_time);
        // The same form DecSecond gives, so 1800 shows "00:30:00".
        tvTime.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
        findViewById(R.id.tv_stop).setOnClickListener(v -> askInterrupt());
    }

    @Override
    protected void initEventAndData() {
        // Taken after the views are set up, right before the interval starts.
        startTime = System.currentTimeMillis();
        volumeController = new VolumeController(this);
        // 播放音乐页选中的那一首
        List<MusicBean> list = (List<MusicBean>) ACache.get(this).getAsObject(Constants.KET_SAVE_SELECT);
        if (list != null) {
            for (MusicBean bean : list) {
                // Only the first track that is both selected and above 0 percent plays. A percent
                // of 0 counts as off.
                if (bean.isSelect() && bean.getPercent() > 0) {
                    volumeController.voiceControl(bean, bean.getPercent());
                    break;
                }
            }
        }
        // The lock service is started here and is not stopped by this class.
        startService(new Intent(this, LockPhoneService.class));
        // 拿起手机时响起提醒，放下后暂停
        sensorEventHelper = new SensorEventHelper(this);
        sensorEventHelper.setOnAlertChangeListener(isAlert -> {
            if (isAlert) {
                volumeController.alertControl();
            } else {
                volumeController.pauseAlertControl();
            }
        });
        sensorEventHelper.registerSensorListener();
        // The first tick comes one second after subscribing. observeOn moves tick onto the main
        // thread, where it may touch views.
        countDown = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> tick());
    }

    private void tick() {
        // left drives the end check, while the text is stepped on its own by DecSecond. Both drop
        // by one second per tick. For example, 1800 becomes 1799 and "00:30:00" becomes
        // "00:29:59".
        left--;
        tvTime.setText(DecSecond.DecOneSecond(tvTime.getText().toString()));
        if (left == 0) {
            // The task is recorded before the dialog appears, so it is saved even if the dialog is
            // never confirmed.
            endTask(true);
            new DialogTaskComplete(this, this::finish).show();
        }
    }

    /**
     * The countdown goes on while the dialog is open; only its confirm ends the task.
     */
    private void askInterrupt() {
        if (dialogInterrupt == null) {
            dialogInterrupt = new DialogTaskInterrupt(this, () -> {
                endTask(false);
                finish();
            });
        }
        dialogInterrupt.show();
    }

    @Override
    public void onBackPressed() {
        askInterrupt();
    }

    /**
     * Stops the countdown, the sensor and the sound, and records the whole minutes run. A second
     * call does nothing.
     */
    private void endTask(boolean completed) {
        if (ended) {
            return;
        }
        ended = true;
        // Stops further ticks, so left stays at the value that is recorded below.
        countDown.dispose();
        sensorEventHelper.unRegisterSensorListener();
        volumeController.pause();
        volumeController.pauseAlertControl();
        // Elapsed whole minutes. For a 1800-second task stopped with 1000 left, (1800 - 1000) / 60
        // = 13. A completed task records seconds / 60.
        mPresenter.saveTask(this, tag, title, startTime, (seconds - left) / 60, completed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the teardown for the case where the activity is destroyed without endTask.
        // Disposing again after endTask has no effect.
        countDown.dispose();
        sensorEventHelper.unRegisterSensorListener();
        // Releases the alert sound whichever way the task ended.
        volumeController.releaseAlert();
    }
}
