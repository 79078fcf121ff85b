/*
 * Keeps pre-started download tasks keyed by string so each can be handed out at most once. A take
 * removes its entry under that map's lock, then waits for the task outside the lock. The task is
 * returned only if its request headers match the caller's and it finished successfully and is
 * still valid; otherwise it is released and null returned. hasValidTask only looks at an entry and
 * neither removes nor waits.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskCache {

    /**
     * The nested holder defers creating the singleton until first use, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static final class Holder {
        public static final TaskCache INSTANCE = new TaskCache();

        public static TaskCache getInstance() {
            return INSTANCE;
        }
    }

    public static TaskCache getInstance() {
        return Holder.getInstance();
    }

    public final Map<String, DownloadTask3> tasks = new HashMap<>();
    /**
     * The 3 is only an initial capacity, not a limit; LinkedHashMap keeps insertion order.
     */
    public final Map<String, ReusableTask> resumableTasks = new LinkedHashMap<>(3);

    public DownloadTask3 takeDownloadTask(String key, List<com.ss.android.socialbase.downloader.model.c> headers) {
        DownloadTask3 targetTask;
        synchronized (tasks) {
            // Removing under the lock means only one caller can get a given task; a concurrent
            // caller with the same key gets null.
            targetTask = tasks.remove(key);
        }

        if (targetTask != null) {
            if (DownloadUtils.isHeaderListEqual(targetTask.getRequestHeaders(), headers)) {
                try {
                    // Blocks the caller until the task is ready. On interrupt the flag is restored
                    // and the success checks still run.
                    targetTask.awaitReady();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                if (targetTask.isSuccessful()) {
                    if (targetTask.isValid()) {
                        return targetTask;
                    }
                }
            }
            // Any task taken but not returned is released, and errors from release are swallowed
            // so the caller still gets null.
            try {
                targetTask.release();
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * An existing entry for the key is replaced without being released.
     */
    public void putDownloadTask(String key, DownloadTask3 task) {
        synchronized (tasks) {
            tasks.put(key, task);
        }
    }

    public ReusableTask takeReusableTask(String key, List<com.ss.android.socialbase.downloader.model.c> headers) {
        ReusableTask reusableTask;
        synchronized (resumableTasks) {
            // Same take-once, check-then-release sequence as takeDownloadTask, applied to the
            // second map.
            reusableTask = resumableTasks.remove(key);
        }
        if (reusableTask != null) {
            if (DownloadUtils.isHeaderListEqual(reusableTask.getRequestHeaders(), headers)) {
                try {
                    reusableTask.awaitReady();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                if (reusableTask.isSuccessful()) {
                    if (reusableTask.isValid()) {
                        return reusableTask;
                    }
                }
            }
            try {
                reusableTask.release();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * A still-running task counts as valid here, even though takeDownloadTask may later reject it.
     */
    public boolean hasValidTask(String key) {
        DownloadTask3 task;
        synchronized (tasks) {
            task = tasks.get(key);
        }
        if (task != null) {
            if (task.isRunning()) return true;
            return task.isSuccessful() && task.isValid();
        }
        return false;
    }

    public TaskCache() {
    }

    public void trimCache(int count) {
    }
}
