/*
 * Generic RecyclerView adapter that inflates one item layout per row, wraps it in a
 * BaseRecyclerHolder and leaves filling the row to a subclass's convert. It remembers the
 * RecyclerView it is attached to, so the click handlers set in onBindViewHolder can look up a
 * row's position when the event fires. Only insert and delete notify the RecyclerView; the bulk
 * list methods leave that to the caller.
 */
package com.ixvadex.putdownphone.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * With the list constructor this is the caller's own list object, so changes made on either
     * side are shared.
     */
    protected List<T> list;
    protected int itemLayoutId;
    /**
     * Set only while attached; the item click handlers do nothing while it is null.
     */
    protected RecyclerView recyclerView;
    protected OnItemClickListener listener;
    protected OnItemLongClickListener longClickListener;

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.list = new ArrayList<>();
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void insert(T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
    public List<T> getList() {
        return list;
    }

    /**
     * Like update and updateWithClear, this changes the list without notifying, so the caller must
     * refresh the RecyclerView afterwards.
     */
    public void deleteAll() {
        list.clear();
    }

    /**
     * Copies the new items into the existing list object instead of replacing it, so a list shared
     * through the constructor stays shared.
     */
    public void updateWithClear(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public void update(List<T> list) {
        this.list.addAll(list);
    }

    public T getItems(int position) {
        if (this.list != null) {
            return this.list.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent still
        // supplies the layout parameters.
        View itemView = inflater.inflate(itemLayoutId, parent, false);
        return BaseRecyclerHolder.getRecyclerHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && v != null && recyclerView != null) {
                // The position is read at click time rather than captured during binding, so it
                // stays right after rows move; it is RecyclerView.NO_POSITION when the view is not
                // a bound child.
                int adapterPosition = recyclerView.getChildAdapterPosition(v);
                listener.onItemClick(recyclerView, v, adapterPosition);
            }
        });

        // Returns the listener's answer, so a long click it declines, or one without a listener,
        // falls through.
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null && v != null && recyclerView != null) {
                int adapterPosition = recyclerView.getChildAdapterPosition(v);
                return longClickListener.onItemLongClick(recyclerView, v, adapterPosition);
            }
            return false;
        });
        // convert runs after the listeners are set, so a subclass can replace the row's click or
        // long-click listener there.
        convert(holder, list.get(position), position);
    }

    public abstract void convert(BaseRecyclerHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }
}
