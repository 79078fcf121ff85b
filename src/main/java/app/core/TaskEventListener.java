/*
 * Callbacks for a task's start and finish, each with an integer code.
 */
package app.core;

public interface TaskEventListener {

    void onTaskStart(DownloadTaskBuilder taskBuilder, int code);

    void onTaskFinish(DownloadTaskBuilder taskBuilder, int code);

}
