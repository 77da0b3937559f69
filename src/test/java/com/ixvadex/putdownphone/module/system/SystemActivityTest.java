/*
 * Robolectric tests for the two settings screens, SystemActivity and SystemActivityV2, and the
 * screens they open. click() performs a click, drains the main looper and pops the next started
 * intent, so each call sees the intent that its own click caused; sharedRows runs the checks
 * common to both screens. The V2-only tests cover values stored in MMKV: the nickname and
 * lucky-word rows, the edit round trip through EditActivity, and the reminder switch. The reminder
 * chain is followed from the started AlarmService to the scheduled repeating alarm, then to
 * AlarmReceiver and the posted notification.
 */
package com.ixvadex.putdownphone.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.business.timer.AlarmReceiver;
import com.ixvadex.putdownphone.business.timer.AlarmService;
import com.ixvadex.putdownphone.module.edit.EditActivity;
import com.ixvadex.putdownphone.module.feedback.FeedbackActivity;
import com.ixvadex.putdownphone.module.history.HistoryActivity;
import com.ixvadex.putdownphone.module.report.ReportActivity;
import com.ixvadex.putdownphone.module.web.WebActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    /**
     * Returns null when the click started no activity; rows that open dialogs simply ignore the
     * result.
     */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String loaded(Activity a) {
        // Reads the last URL loaded by the shadowed WebView, letting the feedback and agreement
        // screens be checked without a network.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The rows v1 and v2 share: version, history, share, rate, contact, copyright, agreements, back. */
    static void sharedRows(Activity a) {
        assertEquals("V1.9", text(a, R.id.versioncode));
        assertEquals(HistoryActivity.class.getName(), click(a, R.id.ll_history).getComponent().getClassName());
        Intent chooser = click(a, R.id.rl_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.APPURL));
        assertEquals(Uri.parse("market://details?id=com.ixvadex.putdownphone"), click(a, R.id.rl_comment).getData());
        // The intent from the contact row is used to build FeedbackActivity, whose title and
        // loaded URL are then checked.
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, click(a, R.id.rl_contact)).setup().get();
        assertEquals("联系我们", text(feedback, R.id.tv_title));
        assertEquals(Constants.FEEDBACKURL, loaded(feedback));
        click(a, R.id.tv_copyright_desc);
        Dialog copyright = ShadowDialog.getLatestDialog();
        assertTrue(copyright.isShowing());
        copyright.findViewById(R.id.iv_close).performClick();
        assertFalse(copyright.isShowing());
        Activity web = Robolectric.buildActivity(WebActivity.class, click(a, R.id.tv_personal_agreement)).setup().get();
        assertEquals("隐私政策", text(web, R.id.tv_title));
        assertEquals(Constants.PrivateAgreement, loaded(web));
        click(web, R.id.tv_back);
        assertTrue(web.isFinishing());
        // Only the KEY_URL extra is checked here; the activity itself is not built.
        assertEquals(Constants.UserAgreement, click(a, R.id.tv_user_agreement).getStringExtra("KEY_URL"));
        // Back is clicked last because it finishes the screen under test.
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsV2() {
        // The nickname is stored before the activity is built, so it is shown on first layout.
        MMKV.defaultMMKV().encode(Constants.NICKNAME, "小明");
        SystemActivityV2 a = Robolectric.buildActivity(SystemActivityV2.class).setup().get();
        assertEquals("小明", text(a, R.id.nickname));
        // No lucky word is stored in this test, so the row shows its placeholder text.
        assertEquals("请输入", text(a, R.id.luckyword));
        assertEquals(ReportActivity.class.getName(), click(a, R.id.ll_report).getComponent().getClassName());
        sharedRows(a);
    }

    @Test
    public void settingsV1() {
        sharedRows(Robolectric.buildActivity(SystemActivity.class).setup().get());
    }

    @Test
    public void rateWithoutMarketToasts() {
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, so the market intent fails and the screen shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<? extends Activity> c : java.util.List.of(SystemActivity.class, SystemActivityV2.class)) {
            // Resetting the toasts between the two screens keeps the second check from passing on
            // the first screen's toast.
            ShadowToast.reset();
            assertNull(click(Robolectric.buildActivity(c).setup().get(), R.id.rl_comment));
            assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Both rows edit their own key through the edit screen, and settings shows the new text on return. */
    @Test
    public void editRows() {
        // Only the lucky word is stored beforehand, which is why the nickname's expected starting
        // text is empty.
        MMKV.defaultMMKV().encode(Constants.LUCKYWORD, "早点睡");
        ActivityController<SystemActivityV2> c = Robolectric.buildActivity(SystemActivityV2.class).setup();
        int[][] rows = {{R.id.nicknameLayout, R.id.nickname}, {R.id.remindLayout, R.id.luckyword}};
        String[] titles = {"昵称", "提醒语"};
        String[] keys = {Constants.NICKNAME, Constants.LUCKYWORD};
        String[] before = {"", "早点睡"};
        for (int i = 0; i < 2; i++) {
            // rows[i][0] is the clickable layout and rows[i][1] the text view that must show the
            // new value afterwards.
            Intent intent = click(c.get(), rows[i][0]);
            assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
            EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
            assertEquals(titles[i], text(edit, R.id.tv_title));
            EditText et = edit.findViewById(R.id.et_content);
            assertEquals(before[i], et.getText().toString());
            et.setText("新" + i);
            // Saving writes the text under that row's own key and finishes the edit screen.
            click(edit, R.id.tv_save);
            assertTrue(edit.isFinishing());
            assertEquals("新" + i, MMKV.defaultMMKV().getString(keys[i], null));
            // Pausing and resuming the settings screen is what makes it read the stored values
            // again.
            c.pause().resume();
            assertEquals("新" + i, text(c.get(), rows[i][1]));
        }
        // After the lucky-word edit the nickname still holds 新0, so each edit touched only its own
        // key.
        assertEquals("新0", MMKV.defaultMMKV().getString(Constants.NICKNAME, null));
    }

    @Test
    public void reminderSwitchNeedsText() {
        SystemActivityV2 a = Robolectric.buildActivity(SystemActivityV2.class).setup().get();
        SwitchCompat sc = a.findViewById(R.id.sc_remind);
        sc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no text stored, the switch springs back off, a toast explains why, and no service
        // is started.
        assertFalse(sc.isChecked());
        assertEquals("输入提示语才能开始每日提醒", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedService());
    }

    /** Switch on with a text: AlarmService schedules a daily alarm whose intent reaches AlarmReceiver, which notifies the text. */
    @Test
    public void dailyReminder() throws Exception {
        MMKV.defaultMMKV().encode(Constants.LUCKYWORD, "放下手机");
        SystemActivityV2 a = Robolectric.buildActivity(SystemActivityV2.class).setup().get();
        SwitchCompat sc = a.findViewById(R.id.sc_remind);
        sc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sc.isChecked());
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs onStartCommand, which is where the alarm
        // gets scheduled.
        Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm repeats once a day, and its operation must be a broadcast PendingIntent.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        PendingIntent pi = alarm.operation;
        assertTrue(shadowOf(pi).isBroadcast());
        Intent fired = shadowOf(pi).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        ((BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).newInstance()).onReceive(app, fired);
        // The receiver was created from the intent's component and handed that intent directly,
        // standing in for the alarm going off; the first notification it posted must carry the
        // stored text.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("放下手机", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
