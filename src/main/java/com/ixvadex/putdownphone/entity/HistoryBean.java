/*
 * Serializable record of one history entry with an int type, a title, a subtitle, a boolean result
 * and an int timestamp, all public and set together by the constructor.
 */
package com.ixvadex.putdownphone.entity;

import java.io.Serializable;

public class HistoryBean implements Serializable {
    public HistoryBean(int type, String title, String subTitle, boolean result, int timestamp) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.result = result;
        this.timestamp = timestamp;
    }

    public int type;
    public String title;
    public String subTitle;
    public boolean result;
    public int timestamp;
}
