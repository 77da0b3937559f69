package com.ixvadex.putdownphone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the ball icons declared in the layout; child i gets the Integer tag i, its album type. A
 * tap picks a ball and shrinks the others; a second tap on it, or a tap beside the balls, clears.
 */
public class RadiationLayout extends RelativeLayout {
    private static final float SCALE_OTHERS = 0.8f;

    private OnMenuItemListener mListener;
    private View mSelected;

    public RadiationLayout(Context context) {
        super(context);
    }

    public RadiationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(this::onBallClick);
        }
        // 点在球之外的空白处
        setOnClickListener(v -> clearSelect());
    }

    private void onBallClick(View ball) {
        if (ball == mSelected) {
            clearSelect();
            return;
        }
        mSelected = ball;
        scaleOthers(ball, SCALE_OTHERS);
        if (mListener != null) {
            mListener.onItemSelect(ball);
        }
    }

    private void clearSelect() {
        mSelected = null;
        if (mListener != null) {
            mListener.onNoneSelect();
        }
    }

    /**
     * Scales every child but selected to scale and selected back to 1; a null selected scales all.
     */
    public void scaleOthers(View selected, float scale) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float s = child == selected ? 1f : scale;
            child.setScaleX(s);
            child.setScaleY(s);
        }
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        mListener = listener;
    }

    public interface OnMenuItemListener {
        void onItemSelect(View view);

        void onNoneSelect();
    }
}
