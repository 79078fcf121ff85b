package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The app's interceptor of app download events: notification clicks and install results.
 */
public interface DownloadCallback4 {

    void onInfo(DownloadInfo info);

    void onInstallStatus(int downloadId, int status, String packageName, int result, String extra);
}
