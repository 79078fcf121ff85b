package app.core;

/**
 * Answers the calls made while the download service is not connected: nothing runs, so each call
 * is logged and reports nothing started or running.
 */
public class DirectDownloader {

    public static final String CAUSE = ", but the download service isn't connected yet.\nYou can use ServiceManager.getInstance().connectIfNeeded() to connect it.";

    public static byte getStatus(int id) {
        DownloadLog.warn(DirectDownloader.class, "request get the status for the task[%d] in the download service%s", id, CAUSE);
        return 0;
    }

    public static boolean startDownload(String url, String path, boolean pathAsDirectory) {
        DownloadLog.warn(DirectDownloader.class, "request start the task([%s], [%s], [%b]) in the download service%s", url, path, pathAsDirectory, CAUSE);
        return false;
    }

    public static boolean isRunning(int id) {
        DownloadLog.warn(DirectDownloader.class, "request check the task[%d] is running in the download service%s", id, CAUSE);
        return false;
    }

    public static boolean pause(int id) {
        DownloadLog.warn(DirectDownloader.class, "request pause the task[%d] in the download service%s", id, CAUSE);
        return false;
    }

    public static boolean isDownloading(int id) {
        return isRunning(id);
    }

    public static void setForeground(boolean removeNotification) {
        DownloadLog.warn(DirectDownloader.class, "request cancel the foreground status[%b] for the download service%s", removeNotification, CAUSE);
    }
}
