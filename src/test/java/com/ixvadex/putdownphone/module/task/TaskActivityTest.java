/*
 * Drives TaskActivity through Robolectric to check the countdown, the background sound, the lock
 * overlay, the phone-pickup alert and what gets saved when a task completes or is interrupted.
 * setUp makes a TestScheduler the computation scheduler so that tick moves the countdown by exact
 * seconds. It also runs main-thread Rx work inline and logs MusicManager queue and playback-state
 * events into played. Each test starts the activity from the intent that TaskActivity.startIntent
 * builds. It then checks the timer text, the ShadowDialog dialogs, the overlay view added to the
 * WindowManager, stopped-service records, LitePal rows and the ACache history list. The helpers
 * idle the main looper after each action so that posted work has run before the assertions.
 */
package com.ixvadex.putdownphone.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.TestAlbums;
import com.ixvadex.putdownphone.business.VolumeController;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.dialog.DialogTaskComplete;
import com.ixvadex.putdownphone.dialog.DialogTaskInterrupt;
import com.ixvadex.putdownphone.entity.DailyBean;
import com.ixvadex.putdownphone.entity.HistoryBean;
import com.ixvadex.putdownphone.entity.MusicBean;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.module.service.LockPhoneService;
import com.ixvadex.putdownphone.utils.ACache;
import com.ixvadex.putdownphone.utils.DateUtils;
import com.mediabrowser.xiaxl.client.MusicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    /**
     * Returned for every computation scheduler request, so timers scheduled there fire only when
     * tick advances it, never on wall-clock time.
     */
    private final TestScheduler clock = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Event log from MusicManager: a queue change is logged as "<size> <description of first
     * item>" and a playback state as "state <code>"; tests check the first and last entries.
     */
    private final List<String> played = new ArrayList<>();
    /**
     * Registered with the shadow SensorManager in setUp, so the activity finds an orientation
     * sensor and feed can target its listeners.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private TaskActivity activity;

    @Before
    public void setUp() throws Exception {
        TestAlbums.load();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Every data source reports a 1000 ms duration and no preparation delay, so the shadow
        // players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Overlay permission is granted by default; the last test turns it off.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(orientation);
        MusicManager.getInstance().init(app);
        MusicManager.getInstance().addOnAudioStatusListener(new MusicManager.OnAudioStatusChangeListener() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                played.add("state " + state.getState());
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
            }

            @Override
            public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
                // Only the first queue item's description is logged, so the first test can match
                // it against the chosen track's name.
                played.add(queue.size() + " " + queue.get(0).getDescription().getDescription());
            }
        });
    }

    @After
    public void tearDown() {
        // Clears the scheduler handlers so they do not carry into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds a real launch intent via TaskActivity.startIntent from a plain host activity, runs
     * TaskActivity through setup, and idles so its start-up work has run before assertions.
     */
    private void start(int seconds, int tag) {
        Activity main = Robolectric.buildActivity(Activity.class).create().get();
        TaskActivity.startIntent(main, seconds, tag);
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Advances the test clock, firing every timer step due in that span, then idles so posted UI
     * updates apply; for example, tick(1) after a 1800-second start turns 00:30:00 into 00:29:59.
     */
    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String time() {
        return ((TextView) activity.findViewById(R.id.tv_time)).getText().toString();
    }

    /**
     * Finds the lock overlay among views added to the WindowManager by looking for the unlock
     * button; null means none is attached.
     */
    private static View overlay() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.iv_unlock) != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Takes the next recorded stopped-service intent and checks that it named LockPhoneService, so
     * each call needs its own recorded stop.
     */
    private void assertStopped() {
        assertEquals(LockPhoneService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private List<HistoryBean> history() {
        return (List<HistoryBean>) ACache.get(app).getAsObject(Constants.KEY_HISTORY);
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Copies the album's list (the beans themselves are shared), marks its second track selected
     * at 50 percent and saves the whole list under the selection key before the activity starts.
     */
    private MusicBean selectTrack(int album) {
        ArrayList<MusicBean> tracks = new ArrayList<>(Constants.albums.get(album).list);
        tracks.get(1).setSelect(true);
        tracks.get(1).setPercent(50);
        ACache.get(app).put(Constants.KET_SAVE_SELECT, tracks);
        return tracks.get(1);
    }

    @Test
    public void countsDownWithSoundAndLockThenCompletesAndRecordsOnce() {
        MusicBean track = selectTrack(2);
        start(1800, 2);
        assertEquals("午休", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("00:30:00", time());
        // The first queue event must list 30 items headed by the chosen track's name.
        assertEquals("30 " + track.getName(), played.get(0));
        assertTrue(played.contains("state " + PlaybackStateCompat.STATE_PLAYING));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(LockPhoneService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the start request, so the test creates the service and delivers
        // the start command itself to get the overlay added.
        Robolectric.buildService(LockPhoneService.class, service).create().startCommand(0, 1);
        assertNotNull(overlay());

        tick(1);
        assertEquals("00:29:59", time());
        // 1 + 1799 seconds use up all 1800, so the countdown ends: the complete dialog shows,
        // playback ends with STOPPED, the overlay is gone and a service stop is recorded.
        tick(1799);
        assertEquals("00:00:00", time());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof DialogTaskComplete && done.isShowing());
        assertEquals("state " + PlaybackStateCompat.STATE_STOPPED, played.get(played.size() - 1));
        assertNull(overlay());
        assertStopped();

        click(done, R.id.tv_confirm);
        assertTrue(activity.isFinishing());
        // Extra time after confirming must leave the display at zero; the records are then checked
        // to be written once: one task, one daily row and one history entry, each for 30 minutes.
        tick(5);
        assertEquals("00:00:00", time());
        List<TaskBean> tasks = LitePal.findAll(TaskBean.class);
        assertEquals(1, tasks.size());
        assertEquals("午休", tasks.get(0).getType());
        assertEquals(30, tasks.get(0).getUseLength());
        List<DailyBean> days = LitePal.findAll(DailyBean.class);
        assertEquals(1, days.size());
        assertEquals(30, days.get(0).getAmount());
        assertEquals(1, history().size());
        HistoryBean h = history().get(0);
        assertEquals(2, h.type);
        assertEquals("午休", h.title);
        assertTrue(h.result);
    }

    @Test
    public void interruptAsksFirstThenRecordsTheMinutesRunAsInterrupted() {
        // Seeds today's daily total at 5 and one earlier history entry, so the test can see the
        // interrupted run added to them rather than creating new ones.
        DailyBean today = new DailyBean();
        today.setTimeStr(DateUtils.timeStampToString(System.currentTimeMillis(), "yyyy-MM-dd"));
        today.setAmount(5);
        today.save();
        ArrayList<HistoryBean> old = new ArrayList<>();
        old.add(new HistoryBean(0, "学习", "", true, 0));
        ACache.get(app).put(Constants.KEY_HISTORY, old);
        selectTrack(0);
        start(1800, 0);
        Robolectric.buildService(LockPhoneService.class, shadowOf(activity).getNextStartedService())
                .create().startCommand(0, 1);
        // Unlocking removes the overlay and stops the service, yet the countdown continues, as the
        // later ticks show.
        overlay().findViewById(R.id.iv_unlock).performClick();
        idle();
        assertNull(overlay());
        assertStopped();

        // After 90 seconds, back asks for confirmation; choosing think keeps counting, so 1800 -
        // 91 = 1709 seconds shows as 00:28:29.
        tick(90);
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DialogTaskInterrupt && ask.isShowing());
        click(ask, R.id.tv_think);
        assertFalse(ask.isShowing());
        tick(1);
        assertEquals("00:28:29", time());
        // The stop button shows the same confirmation; confirming finishes the activity and
        // freezes the display despite later ticks.
        activity.findViewById(R.id.tv_stop).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(activity.isFinishing());
        tick(5);
        assertEquals("00:28:29", time());

        // 91 seconds are recorded as 1 minute, so the same daily row goes from 5 to 6, and the new
        // history entry, with result false, comes after the seeded one.
        assertEquals(1, LitePal.findAll(TaskBean.class).get(0).getUseLength());
        List<DailyBean> days = LitePal.findAll(DailyBean.class);
        assertEquals(1, days.size());
        assertEquals(6, days.get(0).getAmount());
        assertEquals(2, history().size());
        HistoryBean h = history().get(1);
        assertEquals("学习", h.title);
        assertFalse(h.result);
    }

    @Test
    public void alertSoundsWhilePickedUpAndStopsWhenPutDown() throws Exception {
        start(1800, 0);
        // With no track chosen in this test, no music events are expected.
        assertTrue(played.isEmpty());
        SensorManager sm = app.getSystemService(SensorManager.class);
        // Exactly one sensor listener is registered; the last line checks that it is removed once
        // the task is abandoned.
        assertEquals(1, shadowOf(sm).getListeners().size());
        // A pitch of 30 or -30 degrees starts the looping alert and 0 stops it; the player is read
        // by reflection from the activity's volume controller.
        feed(sm, 30);
        Object volume = ReflectionHelpers.getField(activity, "volumeController");
        MediaPlayer alert = ReflectionHelpers.getField(volume, "mAlertPlayer");
        assertTrue(alert.isPlaying() && alert.isLooping());
        feed(sm, 0);
        assertFalse(alert.isPlaying());
        feed(sm, -30);
        assertTrue(alert.isPlaying());
        feed(sm, 0);
        assertFalse(alert.isPlaying());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    private void feed(SensorManager sm, float pitch) throws InterruptedException {
        // Orientation values are azimuth, pitch and roll, so only the pitch slot is set; the sleep
        // spaces events apart in real time, not on the test clock.
        Thread.sleep(201);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{0, pitch, 0}).setTimestamp(1).build());
    }

    @Test
    public void overlayNeedsPermissionAndPlaybackStopStopsTheService() {
        // Without overlay permission, starting the service must attach no overlay.
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<LockPhoneService> lock = Robolectric.buildService(LockPhoneService.class).create().startCommand(0, 1);
        assertNull(overlay());
        // A standalone VolumeController: pausing after voiceControl records a LockPhoneService
        // stop while the service runs.
        VolumeController sound = new VolumeController(app);
        sound.voiceControl(Constants.albums.get(0).list.get(0), 50);
        sound.pause();
        assertStopped();
        int others = stops(); // services earlier tests left running
        lock.destroy();
        sound.voiceControl(Constants.albums.get(0).list.get(0), 50);
        sound.pause();
        assertEquals(others, stops());
    }

    /**
     * Polls until getNextStoppedService returns null, so it both counts and clears the recorded
     * stops.
     */
    private int stops() {
        int n = 0;
        while (shadowOf(app).getNextStoppedService() != null) n++;
        return n;
    }
}
