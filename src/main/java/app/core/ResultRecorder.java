package app.core;

/**
 * Stores the progress a download's app reached in its record.
 */
public class ResultRecorder {

    public static final ResultRecorder instance = new ResultRecorder();

    public static ResultRecorder getInstance() {
        return instance;
    }

    public void record(String packageName, int progress, DownloadTaskInfo info) {
        if (info != null) {
            info.setStatus(progress);
            TaskStore.getInstance().update(info);
        }
    }
}
