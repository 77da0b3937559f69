/*
 * Date helpers built on Calendar and SimpleDateFormat in the device's default time zone and
 * locale. Week boundaries are Monday-based in both week methods. Month arguments are 1-based and
 * are turned into Calendar's 0-based months inside.
 */
package com.ixvadex.putdownphone.utils;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 本周一 00:00 的毫秒值
     */
    public static long getWeekStartTime() {
        Calendar cal = startOfDay(System.currentTimeMillis());
        // SUNDAY=1 ... SATURDAY=7，往回退到周一
        cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return cal.getTimeInMillis();
    }

    /**
     * month 从 1 开始；两端都不含：first 是月初前 1 毫秒，second 是下月月初
     */
    public static Pair<Long, Long> monthDateRange(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Clears every field so the time of day is exactly 00:00 and nothing is left over from the
        // current time.
        cal.clear();
        cal.set(year, month - 1, 1);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1);
        // For month 2 the pair is one millisecond before 1 February and the start of 1 March, both
        // excluded from the range.
        return new Pair<>(start - 1, cal.getTimeInMillis());
    }

    public static int getDaysTotalOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        // Gives 29 for February of a leap year and 28 otherwise.
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 补零到两位，如 3 -> "03"
     */
    public static String getWithZeroStr(int num) {
        // Numbers of 10 or more come back unchanged, so 123 stays "123".
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    public static String timeStampToString(long time, String pattern) {
        // A new formatter on each call, since SimpleDateFormat instances are not safe to share
        // across threads.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * The week of time as "yyyy/MM/dd-yyyy/MM/dd", Monday to Sunday, built with the same calls as
     * StatisticsPresenter.getWeekBetween so the two keys are equal.
     */
    public static String weekDataRangeStr(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = startOfDay(time);
        // With Monday as the first day, setting DAY_OF_WEEK to Monday moves a Sunday back six days
        // rather than forward one.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String monday = sdf.format(cal.getTime());
        // Six days after Monday is that week's Sunday.
        cal.add(Calendar.DATE, 6);
        return monday + "-" + sdf.format(cal.getTime());
    }

    // 当天 00:00，等同于按 "yyyy/MM/dd" 解析当天的日期
    private static Calendar startOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
