package com.ixvadex.putdownphone.entity;

import java.io.Serializable;

/**
 * One track of an album, as the album JSON gives it; select and percent are the user's choice and
 * level, kept with the track in ACache.
 */
public class MusicBean implements Serializable {
    private String id;
    private String name;
    private String url;
    // 时长，VolumeController 直接读取
    public long time;
    private boolean select;
    private int percent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
