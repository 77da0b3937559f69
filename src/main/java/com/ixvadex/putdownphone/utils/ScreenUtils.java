/*
 * Keeps one application context in a static field and reads the display's pixel width and height
 * from that context's resources on each call.
 */
package com.ixvadex.putdownphone.utils;

import android.content.Context;

/**
 * Screen size in pixels; initContext is called once from App.onCreate.
 */
public class ScreenUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        // The application context is stored instead of the passed one, so the static field does
        // not keep an activity alive. Both getters throw NullPointerException if they are called
        // before initContext.
        sContext = context.getApplicationContext();
    }

    public static int getScreenWidth() {
        return sContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return sContext.getResources().getDisplayMetrics().heightPixels;
    }
}
