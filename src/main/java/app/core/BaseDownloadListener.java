package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A download listener that is also told when an interceptor took the finished download over.
 */
public abstract class BaseDownloadListener implements DownloadCallback2 {

    public void onIntercept(DownloadInfo info) {
    }

    public void onSkipped(DownloadInfo info) {
    }

    public void onStarted(DownloadInfo info) {
    }
}
