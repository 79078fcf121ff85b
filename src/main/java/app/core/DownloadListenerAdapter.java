/*
 * Abstract listener base in which every method has an empty body, so a subclass used as a download
 * listener overrides only the events it handles and the rest are dropped.
 */
package app.core;

/**
 * 下载监听适配器
 */
public abstract class DownloadListenerAdapter  extends DownloadListener6 implements DownloadCallback2 {
    /**
     * The long-based callbacks of a filedownloader task, and, through DownloadCallback2, the
     * callbacks of a socialbase download; each does nothing unless overridden.
     */
    public void onProgress(DownloadTask4 task, long curBytes, long totalBytes) {
    }

    public void onSucceeded(DownloadTask4 task, long curBytes, long totalBytes) {
    }

    public void onResumed(DownloadTask4 task, String etag, boolean acceptRange, long etagBytes, long totalBytes) {
    }

    public void onFailedAttempt(DownloadTask4 task, Throwable cause, int code, long retryAftetTimes) {
    }

    public void onSegmentUpdate(DownloadTask4 task, long offset, long count) {
    }

    /**
     * The int-counted DownloadListener6 callbacks start here; unlike the long-counted methods
     * above, their byte counts are int, and one object can receive both styles.
     */
    @Override
    public void pending(DownloadTask4 task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(DownloadTask4 task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void paused(DownloadTask4 task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void connected(DownloadTask4 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    /**
     * retry reports the attempt count and the bytes so far, but no total.
     */
    @Override
    public void retry(final DownloadTask4 task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    @Override
    public void completed(DownloadTask4 task) {
    }

    @Override
    public void error(DownloadTask4 task, Throwable e) {
    }

    @Override
    public void warn(DownloadTask4 task) {
    }
}
