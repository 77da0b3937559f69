/*
 * Draws a vertical list of adapter strings that scrolls by a single float offset in pixels, and
 * turns vertical drags into changes of that offset. A drag starts only once the finger passes the
 * system touch slop; the scroll-state listener hears true at the start and false at the end. On
 * release the offset is rounded to the nearest whole item through setCurrentItem, which also
 * reports the index. onDraw derives the centred row from the same offset, so the highlighted row
 * matches the reported one. The move handler reads the adapter's item count, so an adapter is
 * needed before any drag.
 */
package com.ixvadex.putdownphone.widget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.ixvadex.putdownphone.R;

/**
 * A vertical wheel: drag to scroll, on release it snaps to the nearest item and reports it. The
 * item in the middle is drawn larger in the primary colour.
 */
public class WheelView extends View {
    /**
     * The measured height fits three rows. onDraw also draws one extra row beyond each edge, so
     * rows that are partly in view appear while scrolling.
     */
    private static final int VISIBLE_COUNT = 3;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mSelectedListener;
    private OnScrollStateListener mScrollStateListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final float mTextSize;
    private final float mSelectedTextSize;
    private final int mTextColor;
    private final int mSelectedTextColor;
    private final int mTouchSlop;

    private float mOffset;      // 中间位置对应的滚动距离，item i 在 i * mItemHeight
    private float mDownY;
    private float mLastY;
    /**
     * This is true only from passing the touch slop until the up or cancel event. A tap without
     * movement never sets it, so a tap never snaps the wheel or reports an item.
     */
    private boolean mScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = (int) dp(34);
        mTextSize = sp(18);
        mSelectedTextSize = sp(24);
        mTextColor = ContextCompat.getColor(context, R.color.text_primary);
        mSelectedTextColor = ContextCompat.getColor(context, R.color.color_primary);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setOnScrollStateListener(OnScrollStateListener listener) {
        mScrollStateListener = listener;
    }

    /**
     * Moves the wheel to index and reports it to the selected listener.
     */
    public void setCurrentItem(int index) {
        // The index is not clamped to the adapter range, so a value outside it puts the offset
        // where no drag could reach.
        mOffset = index * mItemHeight;
        invalidate();
        if (mSelectedListener != null) {
            // The listener fires even when the index has not changed, so every release after a
            // drag reports again.
            mSelectedListener.onItemSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for three rows of 34dp, 102dp in all; resolveSize lets an exact or
        // smaller limit from the parent take precedence.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Rounding picks the row nearest the centre: with 34-pixel rows, an offset of 50 gives
        // 1.47, so row 1 is highlighted, while 52 gives 1.53, so row 2 is.
        int current = Math.round(mOffset / mItemHeight);
        // VISIBLE_COUNT / 2 is 1 in integer division, so rows current-2 through current+2 are
        // drawn, trimmed to the adapter's range.
        int first = Math.max(0, current - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(mAdapter.getItemCount() - 1, current + VISIBLE_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            boolean selected = i == current;
            mPaint.setTextSize(selected ? mSelectedTextSize : mTextSize);
            mPaint.setColor(selected ? mSelectedTextColor : mTextColor);
            // 文字基线使其竖直居中于自己的格子
            float y = centerY + i * mItemHeight - mOffset - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mAdapter.getItem(i), centerX, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Jitter within the touch slop is ignored. Once the slop is passed, mLastY is
                // reset, so the slop distance itself is not applied as scroll.
                if (!mScrolling && Math.abs(y - mDownY) > mTouchSlop) {
                    mScrolling = true;
                    mLastY = y;
                    notifyScrollState(true);
                }
                if (mScrolling) {
                    // 手指上移，列表向后滚
                    float max = (mAdapter.getItemCount() - 1) * mItemHeight;
                    // The offset is clamped between 0 and the last row's offset, so scrolling
                    // stops at both ends; with 120 items of 34 px the maximum is 4046.
                    mOffset = Math.max(0, Math.min(max, mOffset + mLastY - y));
                    mLastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    notifyScrollState(false);
                    // Snapping goes through setCurrentItem, so the selected listener hears the
                    // final row after the scroll-state listener has heard false.
                    setCurrentItem(Math.round(mOffset / mItemHeight));
                }
                break;
        }
        // Every event is consumed, ACTION_DOWN included; that is what makes the later move and up
        // events reach this view.
        return true;
    }

    private void notifyScrollState(boolean scrolling) {
        if (mScrollStateListener != null) {
            mScrollStateListener.onScrollStateChanged(scrolling);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public abstract static class WheelAdapter {
        protected abstract String getItem(int index);

        protected abstract int getItemCount();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public interface OnScrollStateListener {
        void onScrollStateChanged(boolean scrolling);
    }
}
