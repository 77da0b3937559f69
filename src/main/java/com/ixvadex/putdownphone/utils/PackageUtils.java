/*
 * Looks up the running app's own package info by its package name and returns its versionName, or
 * an empty string when that lookup throws NameNotFoundException.
 */
package com.ixvadex.putdownphone.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 清单中的 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
