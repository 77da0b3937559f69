// Stand-in for MPAndroidChart (not served by any registry here).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mBarShadowColor = Color.rgb(215, 215, 215);

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Nothing in these chart classes reads this colour, while MPAndroidChart draws bar shadows
     * with it.
     */
    public void setBarShadowColor(int color) {
        mBarShadowColor = color;
    }
}
