/*
 * Sets up storage, toasts, screen utilities, logging, crash reporting, analytics and key-value
 * caching at startup, and keeps a static reference to the Application. Activities register through
 * addActivity and removeActivity. exitApp finishes whichever activities are registered, then kills
 * the process.
 */
package com.ixvadex.putdownphone.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixvadex.putdownphone.BuildConfig;
import com.ixvadex.putdownphone.module.main.MainActivity;
import com.ixvadex.putdownphone.utils.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.litepal.LitePal;

public class App extends Application {
    private static App app;
    /**
     * Created lazily on the first addActivity call, so it stays null until an activity registers.
     */
    private static Set<Activity> activities;

    public static synchronized App getApp() {
        return app;
    }

    public static void exitApp() {
        Set<Activity> list = activities;
        if (list != null) {
            synchronized (list) {
                Iterator<Activity> it = activities.iterator();
                while (it.hasNext()) {
                    Activity activity = it.next();
                    activity.finish();
                }
            }
        }
        // Finishing activities alone would leave the process alive. Killing it also discards
        // static state such as this set and the album list.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library setup, so getApp returns this instance from here on.
        app = this;
        LitePal.initialize(this);
        ToastUtils.init(this);
        ScreenUtils.initContext(this);
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  	// 是否显示线程信息
                .methodCount(3)				// 要显示的方法行数
                .methodOffset(7) 			// 调用堆栈的函数偏移值
                .tag("devuser")   			// 每个日志的全局标记
                .build();
        // isLoggable returns LOG_DEBUG for every priority and tag. LOG_DEBUG equals DEBUG, which
        // is false in this build, so Logger output is dropped.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.LOG_DEBUG;
            }
        });

        try {
            // The Bugly app ID is read from the BUGLY_APPID meta-data entry in the manifest. If
            // the package lookup throws, crash reporting and upgrade setup are skipped and startup
            // continues.
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bugly.init(getApplicationContext(), appInfo.metaData.getString("BUGLY_APPID"), true);
            CrashReport.initCrashReport(getApplicationContext(), appInfo.metaData.getString("BUGLY_APPID"), false);
            // Restricts Bugly upgrade dialogs to MainActivity.
            Beta.canShowUpgradeActs.add(MainActivity.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Turns off the analytics SDK's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        //初始化缓存工具
        MMKV.initialize(this);


    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }
}
