// Stand-in for Bugly (a remote service, not reachable here): logs what it is given, no network.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "init appId=" + appId + " debug=" + isDebug);
    }
}
