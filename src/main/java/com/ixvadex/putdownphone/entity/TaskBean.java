/*
 * A LitePal row for one ended task, holding the album title, the start time and the whole minutes
 * it ran.
 */
package com.ixvadex.putdownphone.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One finished or interrupted task, stored by LitePal.
 */
public class TaskBean extends LitePalSupport {
    private String type;     // 专辑标题
    private long startTime;  // 开始时间，毫秒
    /**
     * Whole minutes, rounded down. A task stopped after 119 seconds stores 1.
     */
    private int useLength;   // 时长，分钟

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getUseLength() {
        return useLength;
    }

    public void setUseLength(int useLength) {
        this.useLength = useLength;
    }
}
