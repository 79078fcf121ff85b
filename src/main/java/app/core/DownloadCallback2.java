package app.core;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * A listener of one download. DownloadEventDispatcher calls onPrepare, onStart, onFirstStart,
 * onProgress, onRetry, onRetryDelay, onPause, onCanceled, onFirstSuccess, onSuccess and onFailed;
 * the listeners of the tree name some of these otherwise (onWait, onPaused, onFinish, onError ...),
 * so each of those names is reached from the dispatched one.
 */
public interface DownloadCallback2 {

    default void onPrepare(DownloadInfo info) {
        onWait(info);
    }

    default void onWait(DownloadInfo info) {
        onWaiting(info);
    }

    default void onWaiting(DownloadInfo info) {
    }

    default void onStart(DownloadInfo info) {
    }

    default void onFirstStart(DownloadInfo info) {
    }

    default void onProgress(DownloadInfo info) {
    }

    default void onRetry(DownloadInfo info, BaseException e) {
        onRetry(info);
    }

    default void onRetry(DownloadInfo info) {
    }

    default void onRetryDelay(DownloadInfo info, BaseException e) {
        onRetryFailed(info, e);
    }

    default void onRetryFailed(DownloadInfo info, BaseException e) {
    }

    default void onPause(DownloadInfo info) {
        onPaused(info);
    }

    default void onPaused(DownloadInfo info) {
    }

    default void onCanceled(DownloadInfo info) {
        onCancel(info);
    }

    default void onCancel(DownloadInfo info) {
    }

    default void onFirstSuccess(DownloadInfo info) {
    }

    default void onSuccess(DownloadInfo info) {
        onFinish(info);
    }

    default void onFinish(DownloadInfo info) {
        onCompleted(info);
    }

    default void onCompleted(DownloadInfo info) {
    }

    default void onFailed(DownloadInfo info, BaseException e) {
        onError(info, e);
    }

    default void onError(DownloadInfo info, BaseException e) {
        onFirstFailed(info, e);
    }

    default void onFirstFailed(DownloadInfo info, BaseException e) {
    }

    default void onIdle(DownloadInfo info) {
    }

    /**
     * Extra information about the download, such as its notification.
     */
    default void onInfo(DownloadInfo info) {
    }
}
