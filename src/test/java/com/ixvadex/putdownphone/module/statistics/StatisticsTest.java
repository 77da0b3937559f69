/*
 * Robolectric tests for StatisticsActivity, which summarises saved TaskBean rows and per-day
 * DailyBean amounts. Tasks feed the count, average and total views and a per-month scatter chart;
 * daily rows feed daily, weekly and monthly bar charts, in which missing days are filled with
 * zeros and short series are padded with blank labels up to 12 entries. points() turns the first
 * data set of a chart into "label=y" text through the chart's own x-axis formatter, so the
 * asserted strings also cover the labels. The tests also cover switching tabs, stepping the month
 * back and forth across a year boundary, and week keys across a daylight-saving change.
 */
package com.ixvadex.putdownphone.module.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.entity.DailyBean;
import com.ixvadex.putdownphone.entity.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void showsTotalsChartsAndTabs() {
        // Worked figures: tasks of 30 + 30 + 90 = 150 minutes give 3 records, 2.5 hours in total
        // and 0.83 hours on average.
        task("学习", daysAgo(2, 8, 0), 30);
        task("读书", daysAgo(2, 20, 30), 30);
        daily(daysAgo(2, 20, 30), 60);
        task("午休", daysAgo(0, 14, 30), 90);
        daily(daysAgo(0, 14, 30), 90);
        StatisticsActivity a = open();

        assertEquals("3", a.tvPer.getText().toString());
        assertEquals("0.83", a.tvAvg.getText().toString());
        assertEquals("2.5", a.tvTotal.getText().toString());
        // The daily chart is padded to 12 entries with blank labels and 0.0; the real entries are
        // two days ago (60), yesterday filled with 0, and today labelled 今天 (90).
        List<String> bars = new ArrayList<>(Collections.nCopies(12, " =0.0"));
        bars.set(0, label(daysAgo(2, 0, 0)) + "=60.0");
        bars.set(1, label(daysAgo(1, 0, 0)) + "=0.0");
        bars.set(2, "今天=90.0");
        assertEquals(String.join(" ", bars), points(a.chartDaily));

        Calendar today = Calendar.getInstance();
        int n = today.get(Calendar.DATE) > 2 ? 3 : 1; // two days ago may be last month
        assertEquals("共" + n + "条记录", a.tvRecord.getText().toString());
        // The scatter y value is the start hour plus minutes over 60, so 14:30 gives 14.5; the x
        // label is the day of the month minus one.
        assertTrue(points(a.scatterChart).endsWith((today.get(Calendar.DATE) - 1) + ".0=14.5"));

        // Each digit pair gives the visibility of a chart and the selection of its tab, in day,
        // week and month order; the day tab is the default.
        assertEquals("100/100", tabs(a));
        click(a, R.id.ll_week);
        assertEquals("010/010", tabs(a));
        click(a, R.id.ll_month);
        assertEquals("001/001", tabs(a));
        click(a, R.id.ll_day);
        assertEquals("100/100", tabs(a));
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void fillsGapsAcrossMonthAndYearWithMatchingWeekKeys() {
        // Worked count: 10 days in December, 31 in January and 3 in February give 44 zero-filled
        // daily entries from 12.22 to 02.03.
        daily(time(2024, 12, 22, 10, 0), 10); // a Sunday
        daily(time(2024, 12, 31, 10, 0), 20);
        daily(time(2025, 1, 2, 10, 0), 40);
        daily(time(2025, 2, 3, 10, 0), 80);
        StatisticsActivity a = open();

        String days = points(a.chartDaily);
        assertEquals(44, a.chartDaily.getData().getDataSetByIndex(0).getEntryCount());
        assertTrue(days, days.startsWith("12.22=10.0 12.23=0.0"));
        assertTrue(days, days.contains(" 12.30=0.0 12.31=20.0 01.01=0.0 01.02=40.0 01.03=0.0 "));
        assertTrue(days, days.endsWith(" 01.31=0.0 02.01=0.0 02.02=0.0 02.03=80.0"));
        // Weeks run Monday to Sunday, so Sunday 12/22 closes 12/16-12/22, and 12/31 plus 01/02 sum
        // to 20 + 40 = 60; eight real weeks are padded with four blank entries up to 12.
        assertEquals("12/16-12/22=10.0 12/23-12/29=0.0 12/30-01/05=60.0 01/06-01/12=0.0 01/13-01/19=0.0"
                + " 01/20-01/26=0.0 01/27-02/02=0.0 02/03-02/09=80.0  =0.0  =0.0  =0.0  =0.0", points(a.chartWeekly));
        // Monthly totals are December 10 + 20 = 30, January 40 and February 80; the regex removes
        // any year prefix from the labels before comparing.
        assertTrue(points(a.chartMonthly).replaceAll("\\d{4}年", "").startsWith("12月=30.0 1月=40.0 2月=80.0  =0.0"));
    }

    @Test
    public void opensEmptyAndMonthArrowsWrapTheYear() {
        StatisticsActivity a = open();
        assertEquals("共0条记录", a.tvRecord.getText().toString());
        // With no rows the daily chart has no data at all rather than an empty set.
        assertNull(a.chartDaily.getData());
        assertEquals("0", a.tvPer.getText().toString());

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // These tasks are saved after the activity opened, so the December count below shows that
        // paging months reads the tasks again.
        task("学习", time(year - 1, 12, 31, 23, 30), 30);
        task("读书", time(year, 1, 1, 0, 0), 30);
        task("健身", time(year, 2, 1, 0, 0), 30);
        // MONTH is zero-based, so MONTH + 1 clicks step back from the current month to last
        // December, for example one click in January.
        for (int i = 0; i <= now.get(Calendar.MONTH); i++) {
            click(a, R.id.iv_left);
        }
        assertEquals((year - 1) + "年12月", a.tvCurMonth.getText().toString());
        assertEquals("共1条记录", a.tvRecord.getText().toString());
        // 23:30 on the 31st maps to x label 30 and y 23.5, and it is the only record in that
        // month.
        assertEquals("30.0=23.5", points(a.scatterChart));
        a.showScatterChart(null);
        assertEquals("共0条记录", a.tvRecord.getText().toString());
        assertEquals("", points(a.scatterChart));
        click(a, R.id.iv_right);
        assertEquals(year + "年01月", a.tvCurMonth.getText().toString());
        // The 1 January task at 00:00 maps to x label 0 and y 0.0, and the 1 February task stays
        // out of January.
        assertEquals("0.0=0.0", points(a.scatterChart));
    }

    @Test
    public void weeksKeepTheirMondaysAcrossADaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        // New York clocks fall back on 3 November 2024, which lies inside the second week of this
        // range.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            daily(time(2024, 10, 28, 10, 0), 10);
            daily(time(2024, 11, 12, 10, 0), 20);
            String weeks = points(open().chartWeekly);
            // 28 October 00:00 EDT plus 7 × 24 h is 3 November 23:00 EST, while the expected
            // second week starts on Monday 11/04 at 00:00.
            assertTrue(weeks, weeks.startsWith("10/28-11/03=10.0 11/04-11/10=0.0 11/11-11/17=20.0  =0.0"));
        } finally {
            // The default zone is restored even if an assertion fails, so other tests keep the
            // zone they started with.
            TimeZone.setDefault(zone);
        }
    }

    private static StatisticsActivity open() {
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(StatisticsActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabs(StatisticsActivity a) {
        View[] charts = {a.chartDaily, a.chartWeekly, a.chartMonthly};
        View[] tabs = {a.llDay, a.llWeek, a.llMonth};
        StringBuilder b = new StringBuilder();
        for (View v : charts) b.append(v.getVisibility() == View.VISIBLE ? 1 : 0);
        b.append('/');
        for (View v : tabs) b.append(v.isSelected() ? 1 : 0);
        return b.toString();
    }

    // "label=y" per entry, the label being the x axis formatter's text for x
    private static String points(Chart<?> chart) {
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            out.add(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX()) + "=" + e.getY());
        }
        return String.join(" ", out);
    }

    private static String label(long millis) {
        // Formats in the default zone, which is how the daily chart labels are expected to read,
        // for example 12.22.
        return new SimpleDateFormat("MM.dd").format(millis);
    }

    private static long daysAgo(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        // Converts the zero-based Calendar month back to the one-based month that time() expects.
        return time(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), hour, minute);
    }

    private static long time(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the same arguments always yield the same
        // instant.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static void task(String type, long start, int minutes) {
        TaskBean t = new TaskBean();
        t.setType(type);
        t.setStartTime(start);
        t.setUseLength(minutes);
        t.save();
    }

    private static void daily(long millis, int minutes) {
        DailyBean d = new DailyBean();
        // Each daily row stores both a yyyy-MM-dd day key and the instant itself.
        d.setTimeStr(new SimpleDateFormat("yyyy-MM-dd").format(millis));
        d.setTimeMillis(millis);
        d.setAmount(minutes);
        d.save();
    }
}
