/*
 * Holds the progress and status of one download task, and leaves the reaction to a status change
 * to subclasses through onStatusChanged. Status changes made through updateStatus or
 * updateStatusForce call the hook only when the value changes, or when forced. markCompleted
 * always sets status 4 and calls the hook. The fields are public, so code can also change them
 * directly without the hook running.
 */
package app.core;

import android.app.Notification;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class DownloadTaskState {
    /**
     * Starts at 0; updateStatusForce compares new values against it to decide whether the hook
     * runs.
     */
    public int status = 0;
    public int taskId;
    public String fileName;
    public long downloadedBytes;
    public long totalBytes;
    public long startTime;
    public Notification notification;
    public boolean silent;
    public int retryCount;

    public DownloadTaskState(int taskId, String fileName) {
        this.taskId = taskId;
        this.fileName = fileName;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Example: with status 2, updateStatus(2, e, true) does nothing, while updateStatusForce(2, e,
     * true, true) calls onStatusChanged again.
     */
    public void updateStatus(int newStatus, BaseException exception, boolean alsoNotify) {
        updateStatusForce(newStatus, exception, alsoNotify, false);
    }

    public void updateStatusForce(int newStatus, BaseException exception, boolean alsoNotify, boolean force) {
        if (force || status != newStatus) {
            status = newStatus;
            onStatusChanged(exception, alsoNotify);
        }
    }

    public abstract void onStatusChanged(BaseException exception, boolean alsoNotify);

    public void setDownloadedBytes(long currentBytes) {
        downloadedBytes = currentBytes;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Does nothing while taskId is still 0 or the notification is null; otherwise
     * DownloadRecordManager receives the current status together with the notification.
     */
    public void showNotification(Notification customNotification) {
        if (taskId != 0 && null != customNotification) {
            DownloadRecordManager.getInstance().showNotification(taskId, status, customNotification);
        }
    }

    /**
     * Bypasses the change check: it sets status 4 and calls the hook with a null exception and
     * alsoNotify false, even if the status was already 4.
     */
    public void markCompleted(long currentBytes, long totalBytes) {
        this.downloadedBytes = currentBytes;
        this.totalBytes = totalBytes;

        status = 4;
        onStatusChanged(null, false);
    }

    /**
     * A null info is ignored; otherwise the task id and file name are replaced with the info's
     * values.
     */
    public void bindInfo(DownloadInfo task) {
        if (task == null) return;

        taskId = task.getId();
        this.fileName = task.getName();
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getStatus() {
        return status;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Set lazily on the first call to the current time, then returned unchanged; a stored value of
     * 0 counts as not yet started.
     */
    public long getStartTime() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }

        return startTime;
    }

    /**
     * Synchronized so that concurrent increments are each counted.
     */
    public synchronized void incrementRetryCount() {
        retryCount++;
    }

    public boolean isSilent() {
        return silent;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
