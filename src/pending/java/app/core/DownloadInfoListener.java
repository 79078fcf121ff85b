package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Adds a callback for DownloadInfo updates to the DownloadCallback2 contract.
 */
public interface DownloadInfoListener extends DownloadCallback2 {
    void onInfoUpdated(DownloadInfo downloadInfo);
}
