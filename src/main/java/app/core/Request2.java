package app.core;

/**
 * A download request made by ServiceManager.createRequest: a DownloadTask4 the caller sets up and
 * starts.
 */
public interface Request2 extends DownloadTask4 {

    /**
     * The running side of a request, as TaskList and the start hooks see it.
     */
    interface TaskStateListener extends DownloadTask.TaskStateListener {
    }
}
