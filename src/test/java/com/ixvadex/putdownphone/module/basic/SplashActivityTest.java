/*
 * Drives the splash screen against a local MockWebServer. RxJava io work runs inline and
 * computation timers run on a TestScheduler, so the three-second wait is advanced by hand. The
 * tests cover the first-launch agreement popup and its buttons, and also later launches. On a
 * later launch an MMKV flag marks the app as already started, and the launch endpoint's reply
 * decides between a downloaded image and the default icon. Each launch resets the dialog shadow
 * before building a new activity, so getLatestDialog only sees that launch's popup.
 */
package com.ixvadex.putdownphone.module.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.module.main.MainActivity;
import com.ixvadex.putdownphone.module.web.WebActivity;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * As a JUnit rule, the server is started before each test and shut down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final TestScheduler clock = new TestScheduler();
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        // The launch URL is set before any activity is built, so its request goes to this server.
        Constants.LAUNCHURL = server.url("/").toString();
        // fetch at once, 3 s timer on the test clock
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Resetting the hooks keeps the inline and test schedulers from carrying over into other
        // test classes.
        RxJavaPlugins.reset();
    }

    private void launch() {
        // Without this reset, a dialog from an earlier launch in the same test would still be
        // reported as the latest.
        ShadowDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void laterLaunch(String body) {
        // Storing FIRSTTIME as false skips the agreement popup. A null body enqueues nothing; this
        // is used after the server has been shut down.
        MMKV.defaultMMKV().encode("FIRSTTIME", false);
        if (body != null) {
            server.enqueue(new MockResponse().setBody(body));
        }
        launch();
    }

    private Intent started() {
        return shadowOf(splash).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, String title, String url) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra(WebActivity.KEY_TITLE));
        // Web pages are passed as KEY_URL; for MainActivity both extras are expected to be null.
        assertEquals(url, intent.getStringExtra("KEY_URL"));
    }

    private void assertIconThenMainAt3s(int icon) {
        assertEquals(icon, splash.findViewById(R.id.app_icon).getVisibility());
        // At 2.9 s nothing has started. The extra 100 ms reaches the 3 s mark, when MainActivity
        // opens and the splash finishes.
        clock.advanceTimeBy(2900, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(MainActivity.class, null, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchAgreementCannotBeDismissedAndAgreeOpensMain() {
        launch();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Both the back key and an outside touch are tried, and the popup must still be showing
        // after each.
        popup.onBackPressed();
        popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.gotoUser).performClick();
        assertOpens(WebActivity.class, "用户协议", Constants.UserAgreement);

        popup.findViewById(R.id.agree).performClick();
        assertOpens(MainActivity.class, null, null);
        // A second launch after agreeing shows no popup, so the agreement is remembered across
        // launches.
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesAndThePopupShowsAgain() {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        // Disagreeing finishes the splash without storing anything, so the next launch shows the
        // popup again.
        assertTrue(splash.isFinishing());
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterLaunchShowsTheLaunchImageThenMain() throws Exception {
        laterLaunch("{\"code\":200,\"data\":\"" + server.url("/launch.png") + "\"}");
        // The first request is the launch endpoint. The second, waited for up to 5 s, must be the
        // image URL taken from the reply's data field.
        server.takeRequest();
        assertEquals("/launch.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // When a launch image arrives, the app icon is hidden.
        assertIconThenMainAt3s(View.GONE);
    }

    @Test
    public void otherCodeOrNoServerKeepsTheDefaultSplash() throws Exception {
        laterLaunch("{\"code\":500,\"data\":\"x\"}");
        assertIconThenMainAt3s(View.VISIBLE);
        // After shutdown the launch request cannot connect, yet the default splash with its icon
        // still leads to MainActivity at 3 s.
        server.shutdown();
        laterLaunch(null);
        assertIconThenMainAt3s(View.VISIBLE);
    }

    @Test
    public void agreementTextCancelsTheTimerAndShowsGoin() {
        laterLaunch("{\"code\":500}");
        splash.findViewById(R.id.tv_personal_agreement).performClick();
        assertOpens(WebActivity.class, "隐私政策", Constants.PrivateAgreement);
        // Ten seconds on the test clock would pass the 3 s mark, yet nothing starts, because
        // opening the agreement cancelled the timer.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        View goin = splash.findViewById(R.id.goin);
        // Once the timer is gone, the goin button is shown and leads to MainActivity.
        assertEquals(View.VISIBLE, goin.getVisibility());
        goin.performClick();
        assertOpens(MainActivity.class, null, null);
    }
}
