// Stand-in for UMeng's MobclickAgent (a remote analytics service, not reachable here): logs what it is given, no network.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void openActivityDurationTrack(boolean open) {
        Log.i("UMeng", "openActivityDurationTrack " + open);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("UMeng", "onEvent " + eventId);
    }
}
