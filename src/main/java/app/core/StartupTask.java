package app.core;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.List;

/**
 * Receives every snapshot from the download service and gives it to the running task of its id
 * that can take it.
 */
public class StartupTask implements DownloadMessageRouter.MessageListener {

    @Override
    public void onMessage(MessageSnapshot snapshot) {
        synchronized (Integer.toString(snapshot.getId()).intern()) {
            List<DownloadTask.TaskStateListener> tasks = TaskList.getInstance().getActiveTasks(snapshot.getId());
            if (tasks.isEmpty()) {
                DownloadLog.debug(this, "no task for the snapshot %d %d", snapshot.getId(), snapshot.getStatus());
                return;
            }
            if (!deliver(tasks, snapshot)) {
                DownloadLog.warn(this, "the snapshot %d %d was not taken by %d tasks", snapshot.getId(), snapshot.getStatus(), tasks.size());
            }
        }
    }

    public final boolean deliver(List<DownloadTask.TaskStateListener> tasks, MessageSnapshot snapshot) {
        if (tasks.size() > 1 && snapshot.getStatus() == -3) {
            for (DownloadTask.TaskStateListener task : tasks) {
                synchronized (task.getLock()) {
                    if (task.getFileHolder().handleBlockComplete(snapshot)) {
                        return true;
                    }
                }
            }
        }
        for (DownloadTask.TaskStateListener task : tasks) {
            synchronized (task.getLock()) {
                if (task.getFileHolder().handlePending(snapshot)) {
                    return true;
                }
            }
        }
        if (snapshot.getStatus() == -4) {
            for (DownloadTask.TaskStateListener task : tasks) {
                synchronized (task.getLock()) {
                    if (task.getFileHolder().handleWarn(snapshot)) {
                        return true;
                    }
                }
            }
        }
        if (tasks.size() == 1) {
            DownloadTask.TaskStateListener only = tasks.get(0);
            synchronized (only.getLock()) {
                return only.getFileHolder().handleProgress(snapshot);
            }
        }
        return false;
    }
}
