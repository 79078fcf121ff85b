/*
 * Process-wide registry of download tasks keyed by id, with per-key retry counts and a last-update
 * time. Its static helpers delete a finished download's file when the task's settings turn on
 * deletion after install.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskRegistry {

    /**
     * Concurrent map. Empty ids are filtered out, and a null entry would be rejected by
     * ConcurrentHashMap.
     */
    public ConcurrentHashMap<String, TaskEntry> tasks = new ConcurrentHashMap<>();

    public void removeTask(String taskId) {
        if (!TextUtils.isEmpty(taskId))
            tasks.remove(taskId);
    }

    /**
     * Returns 0 for an empty or unknown key, and recreates the map if it is null.
     */
    public int getRetryCount(String key) {
        if (TextUtils.isEmpty(key)) return 0;
        if (null == retryCounts) {
            retryCounts = new HashMap<>();
            return 0;
        }
        if (retryCounts.containsKey(key)) {
            return retryCounts.get(key);
        }
        return 0;
    }


    /**
     * Plain HashMap, unlike tasks, so concurrent writers need their own locking.
     */
    public HashMap<String, Integer> retryCounts = new HashMap<>();

    public volatile static TaskRegistry instance;

    public void putTask(String taskId, TaskEntry downloadInfo) {
        if (!TextUtils.isEmpty(taskId)) {
            tasks.put(taskId, downloadInfo);
        }
    }


    /**
     * Lazy singleton built with double-checked locking on the volatile instance field.
     */
    public static TaskRegistry getInstance() {
        if (instance == null) {
            synchronized (TaskRegistry.class) {
                if (instance == null) {
                    instance = new TaskRegistry();
                }
            }
        }
        return instance;
    }

    public TaskRegistry() {
        new CopyOnWriteArrayList<>();
    }

    /**
     * Wall-clock milliseconds of the last markUpdated call; 0 if it has never been called.
     */
    public long lastTime = 0;

    public long getLastTime() {
        return lastTime;
    }

    public void markUpdated() {
        lastTime = System.currentTimeMillis();
    }

    @WorkerThread
    public static void deleteDownloadedFile(DownloadTaskInfo downloadTaskInfo) {
        // Only tasks with a positive id are looked up. The lookup itself uses the download id.
        if (downloadTaskInfo != null && downloadTaskInfo.getId() > 0) {
            DownloadInfo downloadInfo = DownloadProxy.getInstance(AppContextHolder.getContext()).getDownloadInfo(downloadTaskInfo.getDownloadId());
            if (downloadInfo == null) {
                return;
            }
            deleteLocalFile(downloadInfo);
        }
    }

    /**
     * Disk I/O, so it must run off the main thread.
     */
    @WorkerThread
    public static void deleteLocalFile(DownloadInfo downloadInfo) {


        if (downloadInfo == null) {
            return;
        }

        // Deletion is opt-in: the setting defaults to 0, and 0 keeps the file.
        if (DownloadSettings.getByTaskId(downloadInfo.getId()).getInt("delete_file_after_install", 0) == 0) {
            return;
        }

        try {
            // For example, save path "/sdcard/dl" and name "a.apk" give "/sdcard/dl/a.apk".
            String filePath = downloadInfo.getSavePath() + File.separator + downloadInfo.getName();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
