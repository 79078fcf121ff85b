package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class DownloadInstaller {

    public static void install(DownloadInfo downloadInfo) {
        installApk(downloadInfo);
    }

    public static void installApk(final DownloadInfo downloadInfo) {
        final Context appContext = DownloadComponents2.getAppContext();
        // Installable only for the package-archive MIME type on a path DownloadUtils accepts, and
        // not when o0000OoO() is true while o000OooO() is false.
        boolean installable = ((downloadInfo.o0000OoO() && !downloadInfo.o000OooO()) || DownloadUtils.isInvalidPath(downloadInfo.OoooO0()) || TextUtils.isEmpty(downloadInfo.o00O0O()) || !downloadInfo.o00O0O().equals("application/vnd.android.package-archive")) ? false : true;
        if (!installable) {
            // A per-task auto_install_when_resume setting of 1 overrides a negative result.
            installable = DownloadSettings.getByTaskId(downloadInfo.Ooooo0o()).getInt("auto_install_when_resume", 0) == 1;
        }
        // Mode 2 is used whenever the download is not installable.
        final int installMode = installable ? DownloadUtils.getInstallMode(appContext, downloadInfo.Ooooo0o(), false) : 2;
        DownloadComponents2.getCpuExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DownloadCallback4 interceptor = DownloadManager.getInstance().getInterceptor();
                DownloadNotifier task = DownloadProxy.getInstance(appContext).getTask(downloadInfo.Ooooo0o());
                // With neither an interceptor nor a task there is nobody to notify.
                if (interceptor == null && task == null) {
                    return;
                }
                File file = new File(downloadInfo.o000000o(), downloadInfo.o00ooo());
                if (file.exists()) {
                    try {
                        PackageInfo packageInfo = DownloadUtils.getPackageInfo(downloadInfo, file);
                        if (packageInfo != null) {
                            // Mode 1 always reports the parsed package name. Other modes prefer
                            // o0ooOOo() when it is non-empty.
                            String str = installMode == 1 ? packageInfo.packageName : !TextUtils.isEmpty(downloadInfo.o0ooOOo()) ? downloadInfo.o0ooOOo() : packageInfo.packageName;
                            if (interceptor != null) {
                                interceptor.onInstallStatus(downloadInfo.Ooooo0o(), 1, str, -3, downloadInfo.Oooo0o());
                            }
                            if (task != null) {
                                task.notifyStatus(1, downloadInfo, str, "");
                            }
                        }
                    } catch (Exception e) {
                        // Errors while reading the package are only printed, so no status is sent.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
