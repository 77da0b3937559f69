// Stand-in for the media browser client (not served by any registry here); it plays with Android's MediaPlayer.
package com.mediabrowser.xiaxl.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Player settings, kept in SharedPreferences.
 */
public class SettingConfig {
    private static final String PREFS_NAME = "mediabrowser_setting";
    private static final String KEY_GPRS_PLAY_ALLOWED = "gprs_play_allowed";

    /** 是否允许使用移动网络播放 */
    public static void setGPRSPlayAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean(KEY_GPRS_PLAY_ALLOWED, allowed).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
