/*
 * Serializable album with a type, a title, a description and a list of MusicBean entries; toString
 * prints all four.
 */
package com.ixvadex.putdownphone.entity;

import java.io.Serializable;
import java.util.List;

public class MusicAlbum implements Serializable {
    public int type;
    public String title;
    public String desc;
    public List<MusicBean> list;
    @Override
    public String toString() {
        return "Type:"+type+",title:"+title+",desc:"+desc+",list:"+list.toString();
    }
}
