package com.lannevel.box;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lannevel.stat.boxtracker.core.BoxTracker;

import app.core.ActivityHolder;
import app.core.AppContextHolder2;
import app.core.AppInitializer;
import app.core.LauncherTimeReport;
import app.core.ServiceManager;

/**
 * The manifest's application. It notes when the process attached (the launch reports count from
 * there), hands out the application context, keeps the video cache proxy, and tells ActivityHolder
 * which activity is in front. The SDKs are set up
 * by AppInitializer, at once when the user has already consented, else after the consent dialog.
 */
public class BaseApplication extends Application {
    /** Attach time; the home page reports its launch time from it and then clears it. */
    public static long appAttachTime;
    /** Attach time, kept for the whole process. */
    public static long appAttachTime2;
    public static BaseApplication instance;
    public static HttpProxyCacheServer proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appAttachTime = System.currentTimeMillis();
        appAttachTime2 = appAttachTime;
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder2.getInstance().init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityHolder.getInstance().setActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        BoxTracker.init(this, null, false);
        ServiceManager.init(this);
        if (!AppInitializer.isFirstEnter()) {
            AppInitializer.initApplication();
        }
        LauncherTimeReport.reportApplicationInitTime(System.currentTimeMillis() - appAttachTime);
    }

    public static Context getContext() {
        return instance;
    }

    /** The context that hosts the app's screens: the application itself. */
    public static Context getHostContext() {
        return instance;
    }

    public static synchronized HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(instance);
        }
        return proxy;
    }
}
