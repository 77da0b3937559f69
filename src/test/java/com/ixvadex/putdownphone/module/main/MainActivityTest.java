/*
 * Runs MainActivity against a MockWebServer that serves the album JSON. io work runs inline and
 * computation timers run on a TestScheduler. setUp clears Constants.albums, queues one album reply
 * and builds the activity, so each test starts with the albums loaded and nothing selected. The
 * helpers click views by id and drain the main looper, read texts, check the next started
 * activity, and drag the minute wheel through a full gesture. The tests cover ball selection and
 * clearing, the task length sent to TaskActivity, the periodic ball text, playback state and the
 * inline menu.
 */
package com.ixvadex.putdownphone.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.TestAlbums;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.business.VolumeController;
import com.ixvadex.putdownphone.module.music.MusicActivity;
import com.ixvadex.putdownphone.module.report.ReportActivity;
import com.ixvadex.putdownphone.module.statistics.StatisticsActivity;
import com.ixvadex.putdownphone.module.system.SystemActivityV2;
import com.ixvadex.putdownphone.module.task.TaskActivity;
import com.ixvadex.putdownphone.utils.MenuIconType;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final TestScheduler clock = new TestScheduler();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Constants.MUSICURL = server.url("/").toString();
        // Constants.albums is static, so a previous test's albums must be cleared; otherwise this
        // activity's load could not be observed.
        Constants.albums.clear();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Exactly one album reply is queued, so tests that build a second MainActivity enqueue
        // another reply first.
        server.enqueue(new MockResponse().setBody(TestAlbums.json(Constants.MUSICURL)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View click(int id) {
        View view = main.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent assertOpens(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private boolean vibrating() {
        return shadowOf(main.getSystemService(Vibrator.class)).isVibrating();
    }

    private int drag(float y) {
        // The second point moves 20 px toward the target, past the touch slop, so the wheel starts
        // scrolling. The third point jumps to y, far enough to clamp the offset at one end.
        float[] ys = {50, 50 + Math.signum(y) * 20, y, y};
        for (int i = 0; i < 4; i++) {
            // The check runs before each event: vibration begins with the first move past the
            // slop, is still on before the up, and ends after it.
            assertEquals(i > 1, vibrating());
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            main.findViewById(R.id.wv_number).dispatchTouchEvent(MotionEvent.obtain(0, i, action, 0, ys[i], 0));
        }
        assertEquals(false, vibrating());
        click(R.id.iv_task);
        // KEY_SECONDS divided by 60 gives the minutes the wheel settled on.
        return assertOpens(TaskActivity.class).getIntExtra("KEY_SECONDS", 0) / 60;
    }

    @Test
    public void albumsArriveAndABallStartsA30MinuteTask() {
        // Tapping the noon ball selects album index 2, and its title and album description replace
        // the main texts.
        click(R.id.iv_noon);
        assertEquals("午休", text(R.id.tv_title));
        assertEquals(Constants.albums.get(2).desc, text(R.id.tv_tip));
        click(R.id.iv_task);
        Intent task = assertOpens(TaskActivity.class);
        // Without a wheel drag the task lasts 1800 s, which is 30 minutes, and KEY_TAG carries the
        // ball's index, 2.
        assertEquals(1800, task.getIntExtra("KEY_SECONDS", 0));
        assertEquals(2, task.getIntExtra("KEY_TAG", -1));
    }

    @Test
    public void everyFiveSecondsOneToThreeBallsShowTheirText() {
        // Five seconds on the test clock trigger one round of the ball text change.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        idle();
        int texts = 0;
        for (int type = 0; type < 7; type++) {
            ImageView ball = main.findViewById(MenuIconType.getButtonId(type));
            // A ball counts as showing its text when its drawable was created from that type's
            // menu text resource; all seven types are checked.
            texts += shadowOf(ball.getDrawable()).getCreatedFromResId() == MenuIconType.getMenuText(type) ? 1 : 0;
        }
        assertTrue(texts >= 1 && texts <= 3);
    }

    @Test
    public void noServerShowsTheToast() throws Exception {
        // With the server shut down, the album request of a newly built activity fails, which must
        // show the failure toast.
        server.shutdown();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals("获取音乐集失败，请确认网络是否正常访问", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wheelLists1To120MinutesAndVibratesWhileScrolling() {
        click(R.id.iv_study);
        // Dragging to -5000 moves the finger up and pushes the offset to its maximum, the last
        // item, 120 minutes. Dragging to 9000 pushes it to zero, the first item, 1 minute.
        assertEquals(120, drag(-5000));
        assertEquals(1, drag(9000));
    }

    @Test
    public void tappingABallAgainOrBesideClearsTheChoice() {
        // The same round runs twice: once cleared by a second tap on the eye ball, and once by a
        // tap on the empty layout around the balls.
        for (int clearer : new int[]{R.id.iv_eye, R.id.rl_ball}) {
            click(R.id.iv_eye);
            // Selecting a ball shrinks the other balls to 0.8, hides the menu icon and shows the
            // music icon.
            assertEquals(0.8f, main.findViewById(R.id.iv_book).getScaleX(), 0.01f);
            assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_menu).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.iv_music).getVisibility());

            click(clearer);
            assertEquals(1f, main.findViewById(R.id.iv_book).getScaleX(), 0.01f);
            assertEquals(View.VISIBLE, main.findViewById(R.id.iv_menu).getVisibility());
            // After clearing, the music icon is hidden again and stays hidden when clicked, while
            // the title and tip go back to their default strings.
            assertEquals(View.INVISIBLE, click(R.id.iv_music).getVisibility());
            assertEquals(main.getString(R.string.main_title), text(R.id.tv_title));
            assertEquals(main.getString(R.string.main_tip), text(R.id.tv_tip));
            click(R.id.iv_task);
            // With nothing selected, the task button starts nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aClosedScreenNoLongerFollowsPlayback() throws Exception {
        server.enqueue(new MockResponse().setBody(TestAlbums.json(Constants.MUSICURL)));
        // A second activity is built and destroyed before playback starts; it uses up the extra
        // album reply.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        new VolumeController(main).voiceControl(Constants.albums.get(0).list.get(0), 50);
        idle();
        // The live activity's private playing flag turns true while the destroyed one's stays
        // false, so a destroyed screen no longer follows playback.
        assertTrue(ReflectionHelpers.<Boolean>getField(main, "mIsPlaying"));
        assertFalse(ReflectionHelpers.<Boolean>getField(closed, "mIsPlaying"));
        new VolumeController(main).pause();
    }

    @Test
    public void buttonsAndTheInlineMenuOpenTheirScreens() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        click(R.id.iv_book);
        click(R.id.iv_music);
        // With the book ball selected, MusicActivity receives KEY_MENU_TAG 6.
        assertEquals(6, assertOpens(MusicActivity.class).getIntExtra(MusicActivity.KEY_MENU_TAG, -1));

        View menu = main.findViewById(R.id.cl_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        int[] ids = {R.id.iv_menu, R.id.iv_statistics, R.id.ll_system, R.id.ll_statistics, R.id.ll_report};
        Class<?>[] screens = {SystemActivityV2.class, StatisticsActivity.class, SystemActivityV2.class,
                StatisticsActivity.class, ReportActivity.class};
        for (int i = 0; i < 5; i++) {
            // The menu is forced visible before each click, so every entry is clicked from the
            // same state.
            menu.setVisibility(View.VISIBLE);
            click(ids[i]);
            assertOpens(screens[i]);
            // The settings icon leaves the menu visible, while the other four entries hide it.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, menu.getVisibility());
        }
        menu.setVisibility(View.VISIBLE);
        // Clicking the menu layout itself hides it only after delayed work runs, which is why the
        // looper is idled for a second.
        click(R.id.cl_menu);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, menu.getVisibility());
    }
}
