/*
 * Wraps a SpannableStringBuilder so that callers can chain text pieces, colour the most recent
 * piece, and then put the result into a TextView.
 */
package com.ixvadex.putdownphone.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds coloured text piece by piece: textColor colours the piece set or appended just before it.
 */
public class SpannableWrap {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int mLastStart;  // 最后一段文字的起点

    public static SpannableWrap setText(CharSequence text) {
        return new SpannableWrap().append(text);
    }

    public SpannableWrap append(CharSequence text) {
        // The start is recorded before the append, so textColor covers exactly this piece: after
        // "ab" then "cd", mLastStart is 2 and a colour spans 2 to 4.
        mLastStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpannableWrap textColor(int color) {
        // With exclusive-exclusive flags, text appended later does not take on the colour. Calling
        // textColor twice adds a second span over the same range.
        mBuilder.setSpan(new ForegroundColorSpan(color), mLastStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void into(TextView textView) {
        textView.setText(mBuilder);
    }
}
