// Stand-in for MPAndroidChart (not served by any registry here).
package com.github.mikephil.charting.formatter;

/** Turns an axis or entry value into its label; callers override getFormattedValue. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
