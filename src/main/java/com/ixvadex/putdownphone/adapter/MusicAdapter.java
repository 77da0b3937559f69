/*
 * Renders MusicBean rows and reports seek bar changes and row taps to the registered listeners.
 * The selected item gets a highlighted title and a visible seek bar. Each bind restyles the title
 * and rewires the seek bar, because a recycled row still carries the previous item's state.
 */
package com.ixvadex.putdownphone.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.base.recycler.BaseRecyclerAdapter;
import com.ixvadex.putdownphone.base.recycler.BaseRecyclerHolder;
import com.ixvadex.putdownphone.entity.MusicBean;

public class MusicAdapter extends BaseRecyclerAdapter<MusicBean> {
    public MusicAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    private OnSeekProgressListener onSeekProgressListener;

    @Override
    public void convert(BaseRecyclerHolder holder, MusicBean item, final int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getName());
        // Selected rows use color_primary, bold and 19sp, and the others use text_primary, normal
        // weight and 17sp. All three are set on every bind, so a recycled row never keeps its old
        // look.
        tv_title.setTextColor(item.isSelect() ? ContextCompat.getColor(context, R.color.color_primary) : ContextCompat.getColor(context, R.color.text_primary));
        tv_title.setTypeface(item.isSelect() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.isSelect() ? 19 : 17);
        SeekBar seekBar = holder.getView(R.id.seek);
        // INVISIBLE rather than GONE keeps the same row height whether or not the item is
        // selected.
        seekBar.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // Detaching first means that setProgress below cannot report the new item's percent
        // through the old listener, which still holds the previous item and position.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(item.getPercent());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwards every change, whether made by the user or by code, with the position
                // and item captured when this row was bound.
                onSeekProgressListener.onProgressChanged(position, item, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        holder.itemView.setOnClickListener(v -> listener.onItemClick(recyclerView, v, position));
    }

    public void setOnSeekProgressListener(OnSeekProgressListener onSeekProgressListener) {
        this.onSeekProgressListener = onSeekProgressListener;
    }

    public interface OnSeekProgressListener {
        void onProgressChanged(int position, MusicBean item, int progress);
    }
}
