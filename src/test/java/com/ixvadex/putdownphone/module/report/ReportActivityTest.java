/*
 * Robolectric tests for ReportActivity's weekly summary and its share flow. task() saves TaskBean
 * rows before open() builds the activity and drains the main looper; the tests then read the
 * count, average and total views and the spanned sentence. Sharing is checked both with the write
 * permission already granted and through Dexter's permission activity, and finally with a
 * MediaStore provider that refuses the screenshot.
 */
package com.ixvadex.putdownphone.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void showsThisWeeksFiguresAndColouredSentence() {
        long now = System.currentTimeMillis();
        // Eight days back, so this 45-minute task falls outside the current week and counts toward
        // none of the figures.
        task("健身", now - 8 * DAY, 45);
        task("学习", now - 1000, 60);
        task("读书", now - 500, 30);
        task("学习", now, 60);
        ReportActivity a = open();

        // Worked figures: three tasks this week, 60 + 30 + 60 = 150 minutes = 2.5 hours in total,
        // and 2.5 / 3 ≈ 0.83 hours on average.
        assertEquals("3", a.tvPer.getText().toString());
        assertEquals("0.83", a.tvAvg.getText().toString());
        assertEquals("2.5", a.tvTotal.getText().toString());
        // Titles are deduplicated, so 学习 appears once; the expected order is taken from a
        // HashSet's iteration order, not from insertion order.
        String titles = String.join("、", new HashSet<>(Arrays.asList("学习", "读书")));
        Spanned desc = (Spanned) a.tvDesc.getText();
        assertEquals("本周共进行了3次任务，其中包括" + titles + "总时长2.5小时", desc.toString());
        int primary = ContextCompat.getColor(a, R.color.color_primary);
        int aid = ContextCompat.getColor(a, R.color.text_aid_primary);
        // Spans are sorted by start position, and each coloured piece is tagged P for the primary
        // colour or A for the aid colour; the task titles have no span, so they are missing from
        // the tagged string.
        ForegroundColorSpan[] spans = desc.getSpans(0, desc.length(), ForegroundColorSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(desc::getSpanStart));
        StringBuilder coloured = new StringBuilder();
        for (ForegroundColorSpan s : spans) {
            int c = s.getForegroundColor();
            coloured.append(desc.subSequence(desc.getSpanStart(s), desc.getSpanEnd(s)))
                    .append(c == primary ? ":P|" : c == aid ? ":A|" : ":?|");
        }
        assertEquals("本周共进行了:A|3:P|次任务，其中包括:A|总时长:A|2.5:P|小时:A|", coloured.toString());
    }

    @Test
    public void withoutTasksThisWeekShowsNoneText() {
        // The only task is eight days old, so the week is empty and the none_task string replaces
        // the sentence.
        task("健身", System.currentTimeMillis() - 8 * DAY, 45);
        ReportActivity a = open();
        assertEquals(a.getString(R.string.none_task), a.tvDesc.getText().toString());
    }

    @Test
    public void shareOpensChooserWithScreenshotAndBackCloses() {
        // With the write permission pre-granted, Dexter starts no activity, so the next started
        // activity is the chooser itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportActivity a = open();
        a.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A non-null EXTRA_STREAM shows that the screenshot was stored and its Uri attached to the
        // send intent.
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        a.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareAsksAgainForADeclinedPermissionAndSkipsAScreenshotTheStoreRefuses() {
        // No permission is granted here, so the first share click starts DexterActivity rather
        // than the chooser.
        ReportActivity a = open();
        a.findViewById(R.id.tv_share).performClick();
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // The grant is made at application level before the result is delivered, so a later
        // permission check in the share path finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // Clears anything still queued, so the null check below reflects only the second click.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static ReportActivity open() {
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Drains the main looper so work the activity posts during setup has run before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void task(String type, long start, int minutes) {
        TaskBean t = new TaskBean();
        t.setType(type);
        t.setStartTime(start);
        t.setUseLength(minutes);
        t.save();
    }
}
