package app.core;

/**
 * Checks the state a download's market dialog depends on.
 */
public class TaskChecker {

    public static final TaskChecker instance = new TaskChecker();

    public static TaskChecker getInstance() {
        return instance;
    }

    public boolean hasActiveInfo(DownloadTaskInfo info) {
        return info != null && DownloadTaskManager.getInstance().getDownload(info.getId()) != null;
    }

    public boolean isSnapshotValid(TaskSnapshot snapshot) {
        return snapshot != null && snapshot.isReady();
    }
}
