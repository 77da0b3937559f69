// Stand-in for MPAndroidChart (not served by any registry here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Space below the lowest value, in percent of the range. */
    private float mSpacePercentBottom = 10f;

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }
}
