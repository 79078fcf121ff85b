/*
 * Contract through which a downloader reports start, errors, warnings and state changes, and asks
 * for decisions. It asks whether an exception warrants a retry, which action to take at a given
 * byte offset or range, and whether enough space exists, reserving it when needed.
 */
package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;

public interface DownloadErrorHandler {

    void onStart(HeadResponse response);

    boolean shouldRetry(BaseException exception);

    com.ss.android.socialbase.downloader.exception.g resolveRetryAction(BaseException exception, long offset);

    com.ss.android.socialbase.downloader.exception.g resolveRangeAction(com.ss.android.socialbase.downloader.model.b info,
            BaseException exception, long offset);

    void onError(BaseException exception);

    void notifyError(BaseException exception, boolean flag);

    void onWarning(BaseException exception);

    void onStateChange(DownloadState state);

    void handleRetry(String url, HeadResponse response, long offset)
            throws BaseException, com.ss.android.socialbase.downloader.exception.h;

    com.ss.android.socialbase.downloader.model.b getDownloadInfo(int id);

    /**
     * Both space methods may throw BaseException to signal a storage failure.
     */
    void reserveSpace(long bytes) throws BaseException;

    boolean hasEnoughSpace(long bytes) throws BaseException;
}
