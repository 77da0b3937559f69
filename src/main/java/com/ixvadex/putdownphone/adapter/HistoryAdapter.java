/*
 * Binds each HistoryBean row by showing the item's title, and forwards row taps to the adapter's
 * shared item-click listener along with the row position.
 */
package com.ixvadex.putdownphone.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.base.recycler.BaseRecyclerAdapter;
import com.ixvadex.putdownphone.base.recycler.BaseRecyclerHolder;
import com.ixvadex.putdownphone.entity.HistoryBean;

public class HistoryAdapter extends BaseRecyclerAdapter<HistoryBean> {
    public HistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, HistoryBean item, final int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.title);
        // The position is captured when the row is bound, so each tap reports the index this row
        // was last bound to.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(recyclerView, v, position));
    }


}
