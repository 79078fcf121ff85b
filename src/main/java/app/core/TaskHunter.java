package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.message.PausedSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;

/**
 * Drives one DefaultRequest: puts it into the launch pool, asks the download service to start it,
 * and takes the snapshots the service sends back into the task's state and its messenger.
 */
public class TaskHunter implements DownloadTask2, DownloadTask2.Starter, DownloadTask2.Listener,
        DownloadTask4.TaskLifecycle {

    /**
     * The message side of a running task, as its holder hands it out.
     */
    public interface FileHolder extends DownloadTask2.Listener {
        default DownloadListener3 getListener() {
            return getTask();
        }
    }

    public final DefaultRequest task;
    public final Object pauseLock;
    public final SnapshotMessenger messenger;
    public final FileHolder fileHolder = new FileHolder() {
        @Override
        public DownloadListener3 getTask() {
            return messenger;
        }

        @Override
        public boolean handlePending(MessageSnapshot snapshot) {
            return TaskHunter.this.handlePending(snapshot);
        }

        @Override
        public boolean handleProgress(MessageSnapshot snapshot) {
            return TaskHunter.this.handleProgress(snapshot);
        }

        @Override
        public boolean handleBlockComplete(MessageSnapshot snapshot) {
            return TaskHunter.this.handleBlockComplete(snapshot);
        }

        @Override
        public boolean handleWarn(MessageSnapshot snapshot) {
            return TaskHunter.this.handleWarn(snapshot);
        }

        @Override
        public MessageSnapshot toErrorSnapshot(Throwable throwable) {
            return TaskHunter.this.toErrorSnapshot(throwable);
        }
    };
    public volatile byte status = 0;
    public long soFarBytes;
    public long totalBytes;
    public Throwable error;
    public int retryingTimes;
    public boolean resuming;
    public boolean reusedOldFile;
    public String etag;
    public long speedStartTime;
    public long speedStartBytes;
    public int speed;

    public TaskHunter(DefaultRequest task, Object pauseLock) {
        this.task = task;
        this.pauseLock = pauseLock;
        this.messenger = new SnapshotMessenger(task, this);
    }

    /**
     * Checks the target path and hands the task to the launcher pool; a task that is already on
     * its way is left alone.
     */
    public void intoLaunchPool() {
        synchronized (pauseLock) {
            if (status != 0) {
                DownloadLog.warn(this, "High concurrent cause, this task %d will not input to launch pool, because of the status isn't idle : %d",
                        getId(), status);
                return;
            }
            status = FileDownloadStatus.toLaunchPool;
        }
        try {
            prepare();
        } catch (Throwable e) {
            TaskList.getInstance().addTask(task);
            TaskList.getInstance().removeTask(task, toErrorSnapshot(e));
            return;
        }
        LauncherTaskManager.getInstance().submit(this);
    }

    public final void prepare() {
        String path = task.getPath();
        if (path == null) {
            throw new IllegalArgumentException("the path of task " + task.getUrl() + " is not set");
        }
        File dir = task.isPathAsDirectory() ? new File(path) : new File(path).getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new RuntimeException(MessageFormatter.formatString("Create parent directory failed, please make sure you have permission to create file or directory on the path: %s",
                    dir.getAbsolutePath()));
        }
    }

    /**
     * Runs on a launcher thread. While the service is not connected the task waits in the callback
     * service and starts again once it connects.
     */
    @Override
    public void start() {
        if (status != FileDownloadStatus.toLaunchPool) {
            return;
        }
        CallbackService callbackService = ServiceManager.getInstance().getCallbackService();
        try {
            if (callbackService.dispatchTaskStart(task)) {
                return;
            }
            synchronized (pauseLock) {
                if (status != FileDownloadStatus.toLaunchPool) {
                    return;
                }
                status = FileDownloadStatus.toFileDownloadService;
            }
            TaskList.getInstance().addTask(task);
            boolean started = ConnectionManager.getInstance().startDownload(task.getUrl(), task.getPath(), task.isPathAsDirectory(),
                    task.getCallbackProgressTimes(), task.getCallbackProgressMinInterval(), task.getAutoRetryTimes(),
                    task.isForceReDownload(), task.header, task.wifiRequired);
            if (status == FileDownloadStatus.paused) {
                // A pause that came while the start was on its way reached the service before the task.
                if (started) {
                    ConnectionManager.getInstance().pause(getId());
                }
                return;
            }
            if (!started) {
                if (!callbackService.dispatchTaskStart(task)) {
                    MessageSnapshot snapshot = toErrorSnapshot(new RuntimeException("Occur Unknown Error, when request to start maybe some problem in binder, maybe the process was killed in unexpected."));
                    if (TaskList.getInstance().notContains(task)) {
                        callbackService.taskWorkFine(task);
                        TaskList.getInstance().addTask(task);
                    }
                    TaskList.getInstance().removeTask(task, snapshot);
                } else {
                    callbackService.taskWorkFine(task);
                }
            } else {
                callbackService.taskWorkFine(task);
            }
        } catch (Throwable e) {
            TaskList.getInstance().removeTask(task, toErrorSnapshot(e));
        }
    }

    /**
     * Moves the task's state to the snapshot's and tells the messenger. Error, completed and warn
     * take the task out of TaskList, which tells the messenger itself.
     */
    public final void update(MessageSnapshot snapshot) {
        byte next = snapshot.getStatus();
        status = next;
        switch (next) {
            case FileDownloadStatus.pending:
                soFarBytes = snapshot.getLargeSofarBytes();
                totalBytes = snapshot.getLargeTotalBytes();
                messenger.onPending(snapshot);
                break;
            case FileDownloadStatus.started:
                messenger.onStarted(snapshot);
                break;
            case FileDownloadStatus.connected:
                totalBytes = snapshot.getLargeTotalBytes();
                resuming = snapshot.isResuming();
                etag = snapshot.getEtag();
                if (snapshot.getFileName() != null && task.isPathAsDirectory()) {
                    task.filename = snapshot.getFileName();
                }
                speedStartTime = System.currentTimeMillis();
                speedStartBytes = soFarBytes;
                messenger.onConnected(snapshot);
                break;
            case FileDownloadStatus.progress:
                soFarBytes = snapshot.getLargeSofarBytes();
                long elapsed = System.currentTimeMillis() - speedStartTime;
                if (elapsed > 0) {
                    speed = (int) ((soFarBytes - speedStartBytes) / elapsed);
                }
                messenger.onProgress(snapshot);
                break;
            case FileDownloadStatus.retry:
                soFarBytes = snapshot.getLargeSofarBytes();
                error = snapshot.getThrowable();
                retryingTimes = snapshot.getRetryingTimes();
                messenger.onRetry(snapshot);
                break;
            case FileDownloadStatus.error:
                error = snapshot.getThrowable();
                soFarBytes = snapshot.getLargeSofarBytes();
                TaskList.getInstance().removeTask(task, snapshot);
                break;
            case FileDownloadStatus.completed:
                reusedOldFile = snapshot.isReusedDownloadedFile();
                soFarBytes = snapshot.getLargeTotalBytes();
                totalBytes = snapshot.getLargeTotalBytes();
                TaskList.getInstance().removeTask(task, snapshot);
                break;
            case FileDownloadStatus.warn:
                TaskList.getInstance().removeTask(task, snapshot);
                break;
            default:
                break;
        }
    }

    /**
     * A snapshot that follows the current status in the usual order.
     */
    @Override
    public boolean handlePending(MessageSnapshot snapshot) {
        int current = status;
        int next = snapshot.getStatus();
        if (current == FileDownloadStatus.paused && next > 0) {
            return true;
        }
        if (!StatusCheck.isSupported(current, next)) {
            return false;
        }
        update(snapshot);
        return true;
    }

    /**
     * A snapshot that may skip ahead of the current status, taken when this is the only task.
     */
    @Override
    public boolean handleProgress(MessageSnapshot snapshot) {
        if (!StatusCheck.isDisallowed(status, snapshot.getStatus())) {
            return false;
        }
        update(snapshot);
        return true;
    }

    /**
     * A completed snapshot shared by several tasks of one id goes to one that has not started yet.
     */
    @Override
    public boolean handleBlockComplete(MessageSnapshot snapshot) {
        if (!StatusCheck.isDone(task)) {
            return false;
        }
        update(snapshot);
        return true;
    }

    /**
     * A warn snapshot: another task already downloads to the same temp file.
     */
    @Override
    public boolean handleWarn(MessageSnapshot snapshot) {
        if (!task.isForceReDownload() && snapshot.getStatus() == FileDownloadStatus.warn && status > 0) {
            update(snapshot);
            return true;
        }
        return false;
    }

    @Override
    public DownloadListener3 getTask() {
        return messenger;
    }

    @Override
    public MessageSnapshot toErrorSnapshot(Throwable throwable) {
        status = FileDownloadStatus.error;
        error = throwable;
        return MessageSnapshotTaker.catchException(getId(), getSoFarBytes(), throwable);
    }

    @Override
    public int getId() {
        return task.getId();
    }

    @Override
    public void reset() {
        error = null;
        etag = null;
        resuming = false;
        retryingTimes = 0;
        reusedOldFile = false;
        soFarBytes = 0;
        totalBytes = 0;
        speed = 0;
        status = 0;
    }

    /**
     * Pauses on this side: the service stops the transfer and the listener gets paused.
     */
    @Override
    public void pause() {
        synchronized (pauseLock) {
            if (StatusCheck.isNegative(status)) {
                return;
            }
            status = FileDownloadStatus.paused;
        }
        LauncherTaskManager.getInstance().expire(this);
        ConnectionManager.getInstance().pause(getId());
        TaskList.getInstance().removeTask(task, PausedSnapshotTaker.take(getId(), soFarBytes, totalBytes));
    }

    @Override
    public long getTotalBytes() {
        return totalBytes;
    }

    @Override
    public long getSoFarBytes() {
        return soFarBytes;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public void onBegin() {
        DownloadLog.verbose(this, "filedownloader:lifecycle:start %d by %d", getId(), status);
    }

    @Override
    public void onProgress() {
        DownloadLog.verbose(this, "filedownloader:lifecycle:ing %d by %d", getId(), status);
    }

    @Override
    public void onOver() {
        DownloadLog.verbose(this, "filedownloader:lifecycle:over %d by %d", getId(), status);
    }

    @Override
    public void onFinish() {
        onBegin();
    }

    @Override
    public void onPause() {
        onProgress();
    }
}
