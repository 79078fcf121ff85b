package app.core;

import android.app.Notification;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the downloads in this process: the engine (DownloadComponents2.getFileStore) holds the
 * tasks and the storage service the records.
 */
public class DefaultProvider implements Provider {

    public final boolean inDownloadProcess;

    public DefaultProvider() {
        this(false);
    }

    /**
     * True for the provider behind the download process's binder.
     */
    public DefaultProvider(boolean inDownloadProcess) {
        this.inDownloadProcess = inDownloadProcess;
    }

    public AbsDownloadEngine engine() {
        return DownloadComponents2.getFileStore();
    }

    public DownloadCache cache() {
        return DownloadComponents2.getStorageService();
    }

    @Override
    public void tryDownload(DownloadTaskBuilder task) {
        engine().tryDownload(task, true);
    }

    @Override
    public int getStatus(int taskId) {
        DownloadInfo info = getDownloadInfo(taskId);
        return info == null ? 0 : info.getStatus();
    }

    @Override
    public DownloadInfo getDownloadInfo(int taskId) {
        return engine().getDownloadInfo(taskId);
    }

    @Override
    public DownloadInfo findDownloadInfo(String url, String name) {
        return getDownloadInfo(queryTaskId(url, name));
    }

    @Override
    public List<DownloadInfo> getInfosByTag(String tag) {
        return cache().getDownloadInfosByTag(tag);
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String url) {
        return engine().getDownloadInfosByUrl(url);
    }

    @Override
    public List<DownloadInfo> getPendingInfos(String mimeType) {
        return byStatus(mimeType, false);
    }

    @Override
    public List<DownloadInfo> getSuccessInfos(String mimeType) {
        return byStatus(mimeType, true);
    }

    public final List<DownloadInfo> byStatus(String mimeType, boolean succeeded) {
        List<DownloadInfo> result = new ArrayList<>();
        AbsDownloadEngine engine = engine();
        synchronized (engine) {
            collect(engine.runningTasks, mimeType, succeeded, result);
            collect(engine.pausedTasks, mimeType, succeeded, result);
            collect(engine.errorTasks, mimeType, succeeded, result);
        }
        return result;
    }

    public static void collect(android.util.SparseArray<DownloadTaskBuilder> tasks, String mimeType, boolean succeeded, List<DownloadInfo> result) {
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTaskBuilder task = tasks.valueAt(i);
            DownloadInfo info = task == null ? null : task.getDownloadInfo();
            if (info != null && (mimeType == null || mimeType.equals(info.mimeType))
                    && (info.getStatus() == -3) == succeeded) {
                result.add(info);
            }
        }
    }

    @Override
    public List<DownloadInfo> getRemoteInfos(String name) {
        return engine().getDownloadInfosByName(name);
    }

    @Override
    public List<b> getDownloadInfos(int taskId) {
        return cache().getChunks(taskId);
    }

    @Override
    public boolean addTask(DownloadInfo info) {
        return cache().updateDownloadInfo(info);
    }

    @Override
    public boolean hasActiveTasks() {
        return !engine().getRunningTaskIds().isEmpty();
    }

    @Override
    public boolean hasDownloadInfo(DownloadInfo info) {
        return info != null && getDownloadInfo(info.getId()) != null;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isDeleted(int taskId) {
        return getDownloadInfo(taskId) == null;
    }

    @Override
    public boolean isHttpReady() {
        return DownloadComponents2.isHttpReady();
    }

    @Override
    public boolean isPaused(int taskId) {
        return getStatus(taskId) == -2;
    }

    @Override
    public boolean isServiceForeground() {
        return false;
    }

    @Override
    public boolean isSucceeded(int taskId) {
        return getStatus(taskId) == -3;
    }

    @Override
    public boolean isTaskRunning(int taskId) {
        return engine().isTaskActive(taskId);
    }

    @Override
    public boolean isWaiting(int taskId) {
        return engine().waitingTasks.get(taskId) != null;
    }

    @Override
    public int getPercent(int taskId) {
        DownloadInfo info = getDownloadInfo(taskId);
        if (info == null || info.getTotalBytes() <= 0) {
            return 0;
        }
        return (int) (info.getCurBytes() * 100 / info.getTotalBytes());
    }

    @Override
    public int queryTaskId(String url, String name) {
        return DownloadComponents2.resolveHostIp(url, name);
    }

    @Override
    public long getDownloadedBytes(int taskId) {
        DownloadInfo info = getDownloadInfo(taskId);
        return info == null ? 0 : info.getCurBytes();
    }

    @Override
    public ConnectionFactory getConnectionFactory(int taskId) {
        return engine().getTaskHandler(taskId);
    }

    @Override
    public DownloadFilter getFilter(int taskId) {
        return engine().getDownloadProgress(taskId);
    }

    @Override
    public DownloadNotifier getNotifier(int taskId) {
        return engine().getDownloadConfig(taskId);
    }

    @Override
    public void addListener(DownloadTaskBuilder task) {
        tryDownload(task);
    }

    @Override
    public void removeListener(DownloadTaskBuilder task) {
        if (task != null) {
            engine().pauseTask(task.getDownloadId());
        }
    }

    @Override
    public void cancelAll() {
        for (int id : engine().getRunningTaskIds()) {
            cancelTask(id);
        }
    }

    @Override
    public void cancelTask(int taskId) {
        engine().cancelTask(taskId, true);
    }

    @Override
    public void deleteTasks(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            List<DownloadInfo> infos = getInfosByUrl(url);
            if (infos != null) {
                for (DownloadInfo info : infos) {
                    cancelTask(info.getId());
                }
            }
        }
    }

    @Override
    public void startTask(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished) {
        engine().addListener(taskId, listenerId, listener, type, notifyIfFinished, false);
    }

    @Override
    public void dispatchTask(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean notifyIfFinished, boolean replay) {
        engine().addListener(taskId, listenerId, listener, type, notifyIfFinished, replay);
    }

    @Override
    public void retryTask(int taskId, int listenerId, DownloadCallback2 listener, g type, boolean wifiRequired) {
        engine().updateListener(taskId, listenerId, listener, type, wifiRequired);
    }

    @Override
    public void insertChunk(b chunk) {
        cache().saveChunk(chunk);
    }

    @Override
    public void insertChunks(int taskId, List<b> chunks) {
        cache().saveChunks(taskId, chunks);
    }

    @Override
    public void updateChunks(int taskId, List<b> chunks) {
        cache().replaceSegments(taskId, chunks);
    }

    @Override
    public void updateChunkProgress(int taskId, int chunkIndex, int subIndex, long offset) {
        cache().updateSubChunk(taskId, chunkIndex, subIndex, offset);
    }

    @Override
    public void updateSegment(int taskId, int chunkIndex, int subIndex, int status) {
        cache().updateChunkStatus(taskId, chunkIndex, subIndex, status);
    }

    @Override
    public void updateTotalBytes(int taskId, int chunkCount, long totalBytes) {
        cache().updateTotalBytes(taskId, totalBytes);
    }

    @Override
    public void onInfoUpdated(DownloadInfo info) {
        cache().updateDownloadInfo(info);
    }

    @Override
    public void pauseAll() {
        for (int id : engine().getRunningTaskIds()) {
            pauseTask(id);
        }
    }

    @Override
    public void pauseTask(int taskId) {
        engine().pauseTask(taskId);
    }

    @Override
    public void pauseTasks(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            List<DownloadInfo> infos = getInfosByUrl(url);
            if (infos != null) {
                for (DownloadInfo info : infos) {
                    pauseTask(info.getId());
                }
            }
        }
    }

    @Override
    public void refreshTask(int taskId) {
        engine().restartSavedTask(taskId);
    }

    @Override
    public void restartTask(int taskId) {
        engine().restartFailedTask(taskId);
    }

    @Override
    public void resumeTask(int taskId) {
        engine().resumeTask(taskId);
    }

    @Override
    public void registerObserver(ProgressListener2 listener) {
        DownloadComponents2.addListener(listener);
    }

    @Override
    public void setDownloadEnabled(int taskId, boolean enabled) {
        if (!enabled) {
            pauseTask(taskId);
        }
    }

    @Override
    public void setFileSize(int taskId, long size) {
        cache().updateTotalBytes(taskId, size);
    }

    @Override
    public void setForegroundFlag(int taskId, boolean foreground) {
        DownloadManager2.getInstance().setDownloadState(taskId, foreground);
    }

    @Override
    public void setNotifier(int taskId, DownloadNotifier notifier) {
        engine().setTaskConfig(taskId, notifier);
    }

    @Override
    public void setTaskFlag(int taskId, boolean flag) {
        DownloadInfo info = getDownloadInfo(taskId);
        if (info != null) {
            info.setAutoResumed(flag);
        }
    }

    @Override
    public void setTaskStatus(int taskId, int status) {
        DownloadInfo info = getDownloadInfo(taskId);
        if (info != null) {
            info.setStatus(status);
            cache().updateDownloadInfo(info);
        }
    }

    /**
     * Downloads of this process run without a foreground service.
     */
    @Override
    public void startForeground(int id, Notification notification) {
    }

    @Override
    public void stopForeground(boolean removeNotification, boolean keepService) {
    }

    @Override
    public void stopService() {
    }

    @Override
    public void stopTask(int taskId) {
        engine().stopTask(taskId);
    }
}
