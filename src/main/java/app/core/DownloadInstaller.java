/*
 * Handles a finished download. On the caller thread it decides whether the file is installable and
 * picks an install mode. Then, on the CPU executor, it parses the saved archive and reports the
 * package name to the manager's interceptor and to the proxy's task for that download id.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class DownloadInstaller {

    public static void install(DownloadInfo downloadInfo) {
        // Delegates with no extra checks.
        installApk(downloadInfo);
    }

    public static void installApk(final DownloadInfo downloadInfo) {
        final Context appContext = DownloadComponents2.getAppContext();
        // Installable only for the package-archive MIME type on a path DownloadUtils accepts, and
        // not when isSilent() is true while isFirstSuccess() is false.
        boolean installable = ((downloadInfo.isSilent() && !downloadInfo.isFirstSuccess()) || DownloadUtils.isInvalidPath(downloadInfo.getExtra()) || TextUtils.isEmpty(downloadInfo.o00O0O()) || !downloadInfo.o00O0O().equals("application/vnd.android.package-archive")) ? false : true;
        if (!installable) {
            // A per-task setting auto_install_when_resume equal to 1 makes the download
            // installable even when the checks above fail.
            installable = DownloadSettings.getByTaskId(downloadInfo.getId()).getInt("auto_install_when_resume", 0) == 1;
        }
        // Computed before the runnable so it can be captured; downloads that are not installable
        // get mode 2 without querying DownloadUtils.
        final int installMode = installable ? DownloadUtils.getInstallMode(appContext, downloadInfo.getId(), false) : 2;
        DownloadComponents2.getCpuExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DownloadCallback4 interceptor = DownloadManager.getInstance().getInterceptor();
                DownloadNotifier task = DownloadProxy.getInstance(appContext).getTask(downloadInfo.getId());
                // With no listener, the archive is not parsed at all.
                if (interceptor == null && task == null) {
                    return;
                }
                File file = new File(downloadInfo.getSavePath(), downloadInfo.getName());
                // A missing file or an unparseable package gives no notification.
                if (file.exists()) {
                    try {
                        PackageInfo packageInfo = DownloadUtils.getPackageInfo(downloadInfo, file);
                        if (packageInfo != null) {
                            // Mode 1 always reports the parsed package name. Other modes prefer
                            // getPackageName() when it is non-empty.
                            String packageName = installMode == 1 ? packageInfo.packageName : !TextUtils.isEmpty(downloadInfo.getPackageName()) ? downloadInfo.getPackageName() : packageInfo.packageName;
                            if (interceptor != null) {
                                interceptor.onInstallStatus(downloadInfo.getId(), 1, packageName, -3, downloadInfo.getExtra());
                            }
                            if (task != null) {
                                task.notifyStatus(1, downloadInfo, packageName, "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
