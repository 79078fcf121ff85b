package app.core;

/**
 * 下载监听适配器
 */
public abstract class DownloadListenerAdapter  extends DownloadListener6 {
    /**
     * Subclasses implement the four long-based abstract methods. The int-based callbacks,
     * onResumed and onFailedAttempt do nothing unless overridden.
     */
    public abstract void onProgress(DownloadTask4 task, long curBytes, long totalBytes);

    public abstract void onSucceeded(DownloadTask4 task, long curBytes, long totalBytes);

    public void onResumed(DownloadTask4 task, String etag, boolean acceptRange, long etagBytes, long totalBytes) {
    }

    public void onFailedAttempt(DownloadTask4 task, Throwable cause, int code, long retryAftetTimes) {
    }

    public abstract void onSegmentUpdate(DownloadTask4 task, long offset, long count);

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

    @Override
    public void retry(final DownloadTask4 task, Throwable ex, int retryingTimes, int soFarBytes) {
    }
}
