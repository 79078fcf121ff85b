package app.core;

/**
 * Holds the tasks that were started while the download service was not connected, and starts
 * them again when it connects.
 */
public interface CallbackService {

    /**
     * True when the task has to wait for the service; it then starts again once connected.
     */
    boolean dispatchTaskStart(DownloadTask4.TaskStateListener task);

    /**
     * The task reached the service: it no longer waits.
     */
    void taskWorkFine(DownloadTask4.TaskStateListener task);
}
