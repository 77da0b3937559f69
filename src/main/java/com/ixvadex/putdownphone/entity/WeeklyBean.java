/*
 * A plain, unstored holder for one week's total minutes.
 */
package com.ixvadex.putdownphone.entity;

/**
 * The minutes of one Monday-started week; rangeStr is "yyyy/MM/dd-yyyy/MM/dd".
 */
public class WeeklyBean {
    /**
     * Built by DateUtils.weekDataRangeStr, so two weeks compare equal by this string.
     */
    private String rangeStr;
    private int amount;

    public String getRangeStr() {
        return rangeStr;
    }

    public void setRangeStr(String rangeStr) {
        this.rangeStr = rangeStr;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
