package app.core;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The engine's default: each task added runs as a DownloadRunnable on the download executor.
 */
public class FileStoreImpl extends AbsDownloadEngine {

    public final SparseArray<DownloadRunnable> runnables = new SparseArray<>();
    public final SparseArray<Future<?>> futures = new SparseArray<>();

    @Override
    public void onTaskAdded(int id, DownloadTaskBuilder task) {
        DownloadRunnable runnable = new DownloadRunnable(task, mainHandler);
        addTaskCallback(runnable);
        ExecutorService executor = DownloadComponents2.getDownloadExecutor();
        synchronized (runnables) {
            futures.put(id, executor.submit(runnable));
        }
    }

    @Override
    public void addTaskCallback(DownloadRunnable runnable) {
        synchronized (runnables) {
            runnables.put(runnable.getDownloadId(), runnable);
        }
    }

    @Override
    public DownloadRunnable removeTaskCallback(int id) {
        synchronized (runnables) {
            DownloadRunnable runnable = runnables.get(id);
            runnables.remove(id);
            futures.remove(id);
            return runnable;
        }
    }

    /**
     * Stops the transfer; the runnable reports the download as paused.
     */
    @Override
    public void stopTask(int id) {
        DownloadRunnable runnable;
        synchronized (runnables) {
            runnable = runnables.get(id);
        }
        if (runnable != null) {
            runnable.pause();
        }
    }

    /**
     * The running transfer continues from the bytes its record now holds.
     */
    @Override
    public void updateProgress(int id, long downloadSize) {
        DownloadRunnable runnable;
        synchronized (runnables) {
            runnable = runnables.get(id);
        }
        if (runnable != null) {
            runnable.task.getDownloadInfo().setCurBytes(downloadSize);
        }
    }

    @Override
    public boolean isTaskQueued(int id) {
        synchronized (runnables) {
            DownloadRunnable runnable = runnables.get(id);
            return runnable != null && runnable.isAlive();
        }
    }

    @Override
    public List<Integer> getRunningTaskIds() {
        List<Integer> ids = new ArrayList<>();
        synchronized (runnables) {
            for (int i = 0; i < runnables.size(); i++) {
                if (runnables.valueAt(i).isAlive()) {
                    ids.add(runnables.keyAt(i));
                }
            }
        }
        return ids;
    }
}
