package app.core;

/**
 * Keeps the app download records of the downloads that were started.
 */
public class DownloadMonitor {

    public static final DownloadMonitor instance = new DownloadMonitor();

    public static DownloadMonitor getInstance() {
        return instance;
    }

    public void recordDownload(DownloadTaskInfo info) {
        if (info != null) {
            DownloadTaskManager.getInstance().addDownload(info);
        }
    }
}
