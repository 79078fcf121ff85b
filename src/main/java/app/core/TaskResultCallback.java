package app.core;

/**
 * Told the record of a download after a retry was decided.
 */
public interface TaskResultCallback {

    void onTaskResult(DownloadTaskInfo taskInfo);
}
