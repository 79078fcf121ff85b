package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A listener of every app download's stages.
 */
public interface DownloadListener4 {

    default void onDownloadPrepared(DownloadRequest request, SettingsStore settings, StatusCallback setting) {
    }

    default void onDownloadStarted(DownloadInfo info, String extra) {
    }

    default void onDownloadProgress(DownloadInfo info) {
    }

    default void onDownloadPaused(DownloadInfo info, String extra) {
    }

    default void onDownloadFailed(DownloadInfo info, BaseException error, String extra) {
    }
}
