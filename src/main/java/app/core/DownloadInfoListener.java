package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Adds a callback for DownloadInfo updates to the DownloadCallback2 contract.
 */
public interface DownloadInfoListener extends DownloadCallback2 {
    default void onInfoUpdated(DownloadInfo downloadInfo) {
    }

    /**
     * Status 11: an interceptor changed the finished download's info.
     */
    default void onExtraEvent(DownloadInfo downloadInfo) {
        onInfoUpdated(downloadInfo);
    }
}
