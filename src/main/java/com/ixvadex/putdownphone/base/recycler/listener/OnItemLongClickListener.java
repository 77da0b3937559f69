package com.ixvadex.putdownphone.base.recycler.listener;

import android.view.View;

/**
 * 列表长按事件接口.
 *
 * @param <T> 数据类型
 */

public interface OnItemLongClickListener<T> {

    /**
     * 长按内容项的事件.
     *
     * @param v 点击事件View
     * @param t 点击事件位置所对应的内容
     * @param position 位置
     */
    void onLongClick(View v, T t, int position);
}
