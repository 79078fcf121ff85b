package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Told each status of a download with its error, if any.
 */
public interface DownloadEventListener {

    default void onDownloadResult(DownloadInfo info, BaseException error, int status) {
        onDownloadEvent(info, error, status);
    }

    default void onDownloadEvent(DownloadInfo info, BaseException error, int status) {
    }
}
