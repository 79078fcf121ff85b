package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * Facts about the app's build that the download library checks.
 */
public class BuildChecker {

    /**
     * The store app deep links go to first.
     */
    public static String getTargetPackage() {
        return "com.android.vending";
    }

    /**
     * Whether the app declares the download process's service in a process of its own.
     */
    public static boolean shouldUseMultiProcess() {
        Context context = DownloadComponents2.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(new android.content.ComponentName(context,
                    com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService.class), 0);
            return info.processName != null && !info.processName.equals(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
