// Stand-in for Bugly's CrashReport (a remote service, not reachable here): logs what it is given, no network.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "initCrashReport appId=" + appId + " debug=" + isDebug);
    }
}
