package app.core;

/**
 * Stores an app download record again after it changed.
 */
public class TaskStore {

    public static final TaskStore instance = new TaskStore();

    public static TaskStore getInstance() {
        return instance;
    }

    public void update(DownloadTaskInfo info) {
        if (info != null) {
            info.setUpdateTime(System.currentTimeMillis());
            DownloadInfoStore.getInstance().save(info);
        }
    }
}
