package app.core;

import android.app.Notification;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the downloads of one process: this one (DefaultProvider) or the download process
 * (RemoteDownloadManager). The second half holds the names DownloadManager2 and the binder stub
 * call; they lead to the first.
 */
public interface Provider {

    int getStatus(int taskId);

    DownloadInfo getDownloadInfo(int taskId);

    DownloadInfo findDownloadInfo(String url, String name);

    List<DownloadInfo> getInfosByTag(String tag);

    List<DownloadInfo> getInfosByUrl(String url);

    List<DownloadInfo> getPendingInfos(String mimeType);

    List<DownloadInfo> getSuccessInfos(String mimeType);

    List<DownloadInfo> getRemoteInfos(String key);

    List<b> getDownloadInfos(int taskId);

    boolean addTask(DownloadInfo info);

    boolean hasActiveTasks();

    boolean hasDownloadInfo(DownloadInfo info);

    boolean isConnected();

    boolean isDeleted(int taskId);

    boolean isHttpReady();

    boolean isPaused(int taskId);

    boolean isServiceForeground();

    boolean isSucceeded(int taskId);

    boolean isTaskRunning(int taskId);

    boolean isWaiting(int taskId);

    int getPercent(int taskId);

    int queryTaskId(String url, String name);

    long getDownloadedBytes(int taskId);

    ConnectionFactory getConnectionFactory(int taskId);

    DownloadFilter getFilter(int taskId);

    DownloadNotifier getNotifier(int taskId);

    void addListener(DownloadTaskBuilder task);

    void removeListener(DownloadTaskBuilder task);

    void cancelAll();

    void cancelTask(int taskId);

    void deleteTasks(List<String> urls);

    /**
     * Adds a listener to the task (listenerId is its key).
     */
    void startTask(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished);

    /**
     * Adds a listener and replays the finished state to it.
     */
    void dispatchTask(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished, boolean replay);

    /**
     * Removes a listener from the task.
     */
    void retryTask(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean wifiRequired);

    void insertChunk(b chunk);

    void insertChunks(int taskId, List<b> chunks);

    void updateChunks(int taskId, List<b> chunks);

    void updateChunkProgress(int taskId, int chunkIndex, int subIndex, long offset);

    void updateSegment(int taskId, int chunkIndex, int subIndex, int status);

    void updateTotalBytes(int taskId, int chunkCount, long totalBytes);

    void onInfoUpdated(DownloadInfo info);

    void pauseAll();

    void pauseTask(int taskId);

    void pauseTasks(List<String> urls);

    void refreshTask(int taskId);

    void restartTask(int taskId);

    void resumeTask(int taskId);

    void registerObserver(ProgressListener2 listener);

    void setDownloadEnabled(int taskId, boolean enabled);

    void setFileSize(int taskId, long size);

    void setForegroundFlag(int taskId, boolean foreground);

    void setNotifier(int taskId, DownloadNotifier notifier);

    void setTaskFlag(int taskId, boolean flag);

    void setTaskStatus(int taskId, int status);

    void startForeground(int id, Notification notification);

    void stopForeground(boolean removeNotification, boolean keepService);

    void stopService();

    void stopTask(int taskId);

    // Names of the callers.

    default void tryDownload(DownloadTaskBuilder task) {
        addListener(task);
    }

    default void start() {
    }

    default boolean isReady() {
        return isConnected();
    }

    default void notifyError(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished) {
        startTask(taskId, listenerId, listener, type, notifyIfFinished);
    }

    default void notifyStatus(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished, boolean replay) {
        dispatchTask(taskId, listenerId, listener, type, notifyIfFinished, replay);
    }

    default void notifyChanged(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean wifiRequired) {
        retryTask(taskId, listenerId, listener, type, wifiRequired);
    }

    default void startTaskWithOptions(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished, boolean replay) {
        dispatchTask(taskId, listenerId, listener, type, notifyIfFinished, replay);
    }

    default void registerListener(DownloadTaskBuilder task) {
        addListener(task);
    }

    default void setDownloadState(int taskId, boolean foreground) {
        setForegroundFlag(taskId, foreground);
    }

    default void setState(int state, int taskId) {
        setTaskStatus(taskId, state);
    }

    default void removeTasks(List<String> urls) {
        deleteTasks(urls);
    }

    default boolean delete(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        cancelTask(info.getId());
        return true;
    }

    default List<DownloadInfo> queryAll(String tag) {
        return getInfosByTag(tag);
    }

    default List<DownloadInfo> queryByName(String key) {
        return getRemoteInfos(key);
    }

    default List<DownloadInfo> queryByUrl(String url) {
        return getInfosByUrl(url);
    }

    default List<DownloadInfo> queryByTitle(String tag) {
        return getInfosByTag(tag);
    }

    default List<DownloadInfo> getFailedInfos(String mimeType) {
        List<DownloadInfo> failed = new ArrayList<>();
        List<DownloadInfo> infos = getPendingInfos(mimeType);
        if (infos != null) {
            for (DownloadInfo info : infos) {
                if (info.getStatus() == -1) {
                    failed.add(info);
                }
            }
        }
        return failed;
    }

    default DownloadInfo findInfo(String url, String name) {
        return findDownloadInfo(url, name);
    }

    default void resume(int taskId) {
        resumeTask(taskId);
    }

    default void insert(DownloadInfo info) {
        addTask(info);
    }

    default List<b> getChunks(int taskId) {
        return getDownloadInfos(taskId);
    }

    default void saveChunks(int taskId, List<b> chunks) {
        updateChunks(taskId, chunks);
    }

    default void clearChunks(int taskId) {
        updateChunks(taskId, new ArrayList<b>());
    }

    default void pauseUrls(List<String> urls) {
        pauseTasks(urls);
    }

    default void setPaused(int taskId, boolean removeFiles) {
        if (removeFiles) {
            cancelTask(taskId);
        } else {
            pauseTask(taskId);
        }
    }

    default void cancel(int taskId) {
        cancelTask(taskId);
    }

    default void removeTask(int taskId) {
        cancelTask(taskId);
    }

    default void clearAll() {
        cancelAll();
    }

    default void pause(int taskId) {
        pauseTask(taskId);
    }

    default boolean isRunning(int taskId) {
        return isTaskRunning(taskId);
    }

    default boolean isAnyRunning() {
        return hasActiveTasks();
    }

    default boolean isIdle() {
        return !hasActiveTasks();
    }

    default boolean isCompleted(int taskId) {
        return isSucceeded(taskId);
    }

    default boolean hasTask(int taskId) {
        return getDownloadInfo(taskId) != null;
    }

    default DownloadNotifier getError(int taskId) {
        return getNotifier(taskId);
    }

    default DownloadNotifier getCallback(int taskId) {
        return getNotifier(taskId);
    }

    default void setCallback(int taskId, DownloadNotifier notifier) {
        setNotifier(taskId, notifier);
    }

    default DownloadFilter getNotifierBinder(int taskId) {
        return getFilter(taskId);
    }

    default ConnectionFactory getMonitorBinder(int taskId) {
        return getConnectionFactory(taskId);
    }

    default void updateNotification(int id, Notification notification) {
        startForeground(id, notification);
    }

    default void setNotificationEnabled(boolean removeNotification, boolean keepService) {
        stopForeground(removeNotification, keepService);
    }

    /**
     * The running task of the id, as the engine knows it.
     */
    default TaskConfig getTaskConfig(int taskId) {
        return null;
    }

    /**
     * The task reports success; the provider keeps no extra state for it.
     */
    default void markSuccess() {
    }

    default void updateChunkProgress(int taskId, int chunkIndex, long offset) {
        updateChunkProgress(taskId, chunkIndex, -1, offset);
    }

    // Names the storage service calls on the download process's provider.

    default void updateDownloadInfo(DownloadInfo info) {
        onInfoUpdated(info);
    }

    default void saveChunk(b chunk) {
        insertChunk(chunk);
    }

    default void replaceSegments(int taskId, List<b> chunks) {
        updateChunks(taskId, chunks);
    }

    default void updateChunkStatus(int taskId, int chunkIndex, int subIndex, int status) {
        updateSegment(taskId, chunkIndex, subIndex, status);
    }

    default void updateSubChunk(int taskId, int chunkIndex, int subIndex, long offset) {
        updateChunkProgress(taskId, chunkIndex, subIndex, offset);
    }

    default void removeDownloadInfo(int taskId) {
        cancelTask(taskId);
    }

    default void removeDownloadInfoById(int taskId) {
        cancelTask(taskId);
    }

    default void clearDownloadInfo(int taskId) {
        cancelTask(taskId);
    }
}
