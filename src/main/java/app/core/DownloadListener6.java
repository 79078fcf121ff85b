package app.core;

/**
 * Callbacks of a DownloadTask4, delivered on the main thread by SnapshotMessenger in the order the
 * download moves: pending, started, connected, progress, blockComplete, completed; or retry,
 * paused, error and warn (a task with the same id is already running).
 */
public abstract class DownloadListener6 {

    /**
     * An invalid listener is skipped when messages are delivered.
     */
    public boolean isInvalid() {
        return false;
    }

    public abstract void pending(DownloadTask4 task, int soFarBytes, int totalBytes);

    public void started(DownloadTask4 task) {
    }

    public void connected(DownloadTask4 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    public abstract void progress(DownloadTask4 task, int soFarBytes, int totalBytes);

    /**
     * Runs on a worker thread just before completed, once the file is in place.
     */
    public void blockComplete(DownloadTask4 task) throws Throwable {
    }

    public void retry(DownloadTask4 task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    public abstract void completed(DownloadTask4 task);

    public abstract void paused(DownloadTask4 task, int soFarBytes, int totalBytes);

    public abstract void error(DownloadTask4 task, Throwable e);

    public abstract void warn(DownloadTask4 task);
}
