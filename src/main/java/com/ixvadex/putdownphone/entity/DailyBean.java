/*
 * A LitePal row holding the focused minutes of one calendar day. The text key finds the row, and
 * the year, month and day are derived from the stored timestamp in the device's time zone.
 */
package com.ixvadex.putdownphone.entity;

import java.util.Calendar;

import org.litepal.crud.LitePalSupport;

/**
 * The minutes of one day, stored by LitePal; year, month and day are read from timeMillis.
 */
public class DailyBean extends LitePalSupport {
    /**
     * The lookup key TaskPresenter queries with, so exactly one row per day is found and added to.
     */
    private String timeStr;  // yyyy-MM-dd
    private long timeMillis;
    private int amount;      // 分钟

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getYear() {
        return calendar().get(Calendar.YEAR);
    }

    /**
     * 1..12
     */
    public int getMonth() {
        // Calendar.MONTH counts from 0, so January comes back as 1.
        return calendar().get(Calendar.MONTH) + 1;
    }

    public int getDayOfMonth() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    private Calendar calendar() {
        // A fresh Calendar in the default time zone on each call, so each getter rebuilds it from
        // timeMillis.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        return cal;
    }
}
