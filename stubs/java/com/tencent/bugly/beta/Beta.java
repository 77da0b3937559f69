// Stand-in for Bugly's Beta (a remote upgrade service, not reachable here): keeps the activities allowed to show upgrades.
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
}
