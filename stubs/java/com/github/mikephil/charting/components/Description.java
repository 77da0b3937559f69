// Stand-in for MPAndroidChart (not served by any registry here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }
}
