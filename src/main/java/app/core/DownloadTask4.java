/*
 * Describes a download task: its source URL, target path (a file or a directory), progress as int
 * and long byte counts, speed, status byte, retry settings, callback pacing and listener, with
 * setters that return the task for chaining. Nested interfaces cover a ready callback, a priority
 * source, and the bookkeeping a running task exposes: lock, file holder, added and over flags, and
 * starting by queue or rescue. They also cover lifecycle hooks from begin through progress, pause,
 * over and finish.
 */
package app.core;

public interface DownloadTask4 {

    interface TaskReadyCallback {
        void onReady(DownloadTask4 task);
    }

    interface Prioritized {

        int getPriority();

    }

    int getSoFarBytes();

    int getTotalBytes();

    String getPath();

    Throwable getErrorCause();

    String getUrl();

    int getId();

    boolean isPathAsDirectory();

    DownloadTask4 setListener(DownloadListener6 downloadListener);

    String getTargetFilePath();

    byte getStatus();

    boolean isReusedOldFile();

    String getFilename();

    int start();

    DownloadListener6 getListener();

    long getLargeSoFarBytes();

    long getLargeTotalBytes();

    int getSpeed();

    DownloadTask4 setPath(String path, boolean pathAsDirectory);

    boolean isResuming();

    int getRetryingTimes();

    int getCallbackProgressTimes();

    boolean isSyncCallback();

    boolean isForceReDownload();

    DownloadTask4 setAutoRetryTimes(int autoRetryTimes);

    DownloadTask4 setPath(String path);

    int getAutoRetryTimes();

    int getCallbackProgressMinInterval();

    DownloadTask4.Prioritized getPrioritized();

    Object getTag();

    interface TaskStateListener {
        void free();

        void startByRescue();

        void startByQueue();

        void markAdded();

        boolean isOver();

        boolean hasFinishListener();

        boolean isMarkedAdded();

        DownloadTask4 getTask();

        TaskHunter.FileHolder getFileHolder();

        Object getLock();

        boolean matches(int loopMonitorWhich);

        int getAttachKey();
    }

    interface TaskLifecycle {
        void onBegin();

        void onProgress();

        void onOver();

        void onFinish();

        void onPause();
    }
}
