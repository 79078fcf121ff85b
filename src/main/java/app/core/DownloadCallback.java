package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * An interceptor of finished downloads: it may take the file over before the download is marked
 * completed.
 */
public interface DownloadCallback {

    default boolean shouldIntercept(DownloadInfo info) {
        return isAllowed(info);
    }

    default boolean isAllowed(DownloadInfo info) {
        return false;
    }

    default void intercept(DownloadInfo info) throws BaseException {
        handle(info);
    }

    default void handle(DownloadInfo info) throws BaseException {
    }
}
