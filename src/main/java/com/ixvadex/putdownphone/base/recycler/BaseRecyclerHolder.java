/*
 * ViewHolder that finds child views by id on first use, caches them, and offers setters that each
 * return the holder, so calls can be chained while a row is filled in. Every setter goes through
 * getView, so a view that has been found is not searched for again.
 */
package com.ixvadex.putdownphone.base.recycler;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * Cache from view id to the view found for it; it starts sized for eight entries and grows as
     * needed.
     */
    private SparseArray<View> views;

    private BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>(8);
    }

    /**
     * The only way to create a holder, since the constructor is private.
     */
    public static BaseRecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new BaseRecyclerHolder(context, itemView);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * The cast is unchecked, so the target type must match the view; a mismatch fails with
     * ClassCastException where the result is assigned. An id that is not found caches null, which
     * counts as a miss, so it is searched again next time.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId,v);
        }
        return (T) v;
    }

    public BaseRecyclerHolder startAnimation(@IdRes int viewId) {
        ImageView view = getView(viewId);
        // Throws ClassCastException unless the image's drawable is an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getDrawable();
        animationDrawable.start();
        return this;
    }

    public BaseRecyclerHolder setHtmlText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        // Null text hides the view and other text shows it again, as in setText.
        if (null == text) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            // Markup in the text is rendered as styling rather than shown as characters.
            view.setText(Html.fromHtml(text));
        }
        return this;
    }

    /**
     * A String literal argument resolves to this overload, not the CharSequence one below.
     */
    public BaseRecyclerHolder setText(@IdRes int viewId, String text) {
        TextView view = getView(viewId);
        if (null == text) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
        return this;
    }

    /**
     * Unlike the String overload, this leaves visibility unchanged and passes null straight to the
     * TextView.
     */
    public BaseRecyclerHolder setText(@IdRes int viewId, CharSequence charSequence) {
        ((TextView) getView(viewId)).setText(charSequence);
        return this;
    }

    /**
     * textColor is a resolved color value, not a color resource id.
     */
    public BaseRecyclerHolder setTextColor(@IdRes int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    public BaseRecyclerHolder setImageResource(@IdRes int viewId,int resourceId) {
        ((ImageView) getView(viewId)).setImageResource(resourceId);
        return this;
    }

    public BaseRecyclerHolder setBackgroundColor(@IdRes int viewId,int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseRecyclerHolder setBackgroundResource(@IdRes int viewId,int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * Hidden views use GONE, so they take up no layout space.
     */
    public BaseRecyclerHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseRecyclerHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseRecyclerHolder setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }

    public BaseRecyclerHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public BaseRecyclerHolder setTag(int viewId, Object obj) {
        getView(viewId).setTag(obj);
        return this;
    }
}
