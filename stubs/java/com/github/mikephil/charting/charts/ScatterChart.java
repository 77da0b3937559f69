// Stand-in for MPAndroidChart (not served by any registry here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/** Each entry is a square of the data set's shape size (pixels) centred on its point. */
public class ScatterChart extends Chart<ScatterData> {

    public enum ScatterShape {
        SQUARE
    }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, IDataSet<? extends Entry> set, float x, float y, Paint paint) {
        float half = ((IScatterDataSet) set).getScatterShapeSize() / 2f;
        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
    }
}
