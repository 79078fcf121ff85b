package app.core;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The CallbackService ServiceManager makes: tasks started before the service connected wait in a
 * list and start again on connected; when the service is lost, the running tasks wait again and the
 * service is connected anew.
 */
public class DefaultCallbackService extends ConnectionEvent implements CallbackService {

    public final ArrayList<DownloadTask4.TaskStateListener> waitingList = new ArrayList<>();

    @Override
    public void connected() {
        List<DownloadTask4.TaskStateListener> copy;
        synchronized (waitingList) {
            copy = new ArrayList<>(waitingList);
            waitingList.clear();
        }
        for (DownloadTask4.TaskStateListener task : copy) {
            task.startByRescue();
        }
    }

    @Override
    public void disconnected() {
        if (getConnectStatus() == DownloadServiceConnectChangedEvent.ConnectStatus.lost) {
            ArrayList<DownloadTask.TaskStateListener> running = new ArrayList<>();
            TaskList.getInstance().moveAllTo(running);
            synchronized (waitingList) {
                for (DownloadTask.TaskStateListener task : running) {
                    task.free();
                    if (!waitingList.contains(task)) {
                        waitingList.add(task);
                    }
                }
            }
            if (!waitingList.isEmpty()) {
                ServiceManager.getInstance().connectIfNeeded();
            }
        }
    }

    @Override
    public boolean dispatchTaskStart(DownloadTask4.TaskStateListener task) {
        if (!ServiceManager.getInstance().isConnected2()) {
            synchronized (waitingList) {
                if (!ServiceManager.getInstance().isConnected2()) {
                    DownloadLog.debug(this, "Waiting for connecting with the downloader service... %d", task.getTask().getId());
                    if (!waitingList.contains(task)) {
                        task.free();
                        waitingList.add(task);
                    }
                    ServiceManager.getInstance().connectIfNeeded();
                    return true;
                }
            }
        }
        taskWorkFine(task);
        return false;
    }

    @Override
    public void taskWorkFine(DownloadTask4.TaskStateListener task) {
        synchronized (waitingList) {
            waitingList.remove(task);
        }
    }
}
