/*
 * A plain holder for one month's total. Unlike DailyBean it is not a LitePal entity, so it is
 * built in memory rather than stored.
 */
package com.ixvadex.putdownphone.entity;

/**
 * The minutes of one month; month is 1..12 and monthStr is "yyyy-MM".
 */
public class MonthlyBean {
    private int year;
    /**
     * 1..12, the same range DailyBean.getMonth returns and DateUtils.monthDateRange expects.
     */
    private int month;
    private String monthStr;
    private int amount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
