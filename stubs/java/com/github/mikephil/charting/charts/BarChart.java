// Stand-in for MPAndroidChart (not served by any registry here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Each entry is a bar from 0 up to its y value, 0.85 of an x step wide. */
public class BarChart extends Chart<BarData> {
    private boolean mDrawValueAboveBar, mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected void drawEntry(Canvas canvas, IDataSet<? extends Entry> set, float x, float y, Paint paint) {
        float half = (toPixelX(1f) - toPixelX(0f)) * 0.85f / 2f;
        canvas.drawRect(x - half, y, x + half, toPixelY(0f), paint);
    }
}
