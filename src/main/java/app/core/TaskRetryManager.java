package app.core;

/**
 * Starts a failed app download again when its status allows it, then tells the callback.
 */
public class TaskRetryManager {

    public static final TaskRetryManager instance = new TaskRetryManager();

    public static TaskRetryManager getInstance() {
        return instance;
    }

    public void startRetry(DownloadTaskInfo info, int status, TaskResultCallback callback) {
        if (info != null && StatusChecker.isRetryStatus(status)) {
            AbsDownloadEngine engine = DownloadComponents2.getFileStore();
            if (engine != null) {
                engine.restartFailedTask(info.getDownloadId());
            }
        }
        if (callback != null) {
            callback.onTaskResult(info);
        }
    }
}
