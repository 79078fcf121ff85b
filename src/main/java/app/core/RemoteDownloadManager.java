/*
 * Routes every download-manager query and command either to a download service in another process,
 * through the binder interface held in aidlService, or to a local fallback when no binder is
 * connected. The constructor registers this object with the scheduler from DownloadComponents2,
 * and aidlService is written only in onServiceConnected and onServiceDisconnected. Each method
 * tests aidlService for null first, then uses DefaultProvider, DownloadManager2 or a fixed default
 * (null, false, 0) for the disconnected case. Remote calls catch RemoteException, print the stack
 * trace and return the same kind of default, so callers cannot tell a failed call from a real
 * false or zero. Listeners and callbacks cross the process boundary only after RemoteAdapters
 * wraps them, in one direction or the other.
 */
package app.core;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.downloader.IndependentProcessDownloadService;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

/**
 * Implements Provider, so callers use it like any local provider, and ServiceListener, so the
 * scheduler can hand it the service binder.
 */
public class RemoteDownloadManager implements Provider, ServiceListener {

    /**
     * Log tag used by the foreground and notification methods below.
     */
    public static final String TAG = "eb0";

    /**
     * Holds listener registration, stopTask and stop; these calls do not depend on the binder and
     * reach the scheduler even while aidlService is null.
     */
    public TaskScheduler2<IndependentProcessDownloadService> serviceManager;
    /**
     * Volatile because the connection callbacks write it and callers on other threads read it;
     * null means disconnected and selects the fallback branch in each method.
     */
    public volatile IDownloadAidlService aidlService;
    /**
     * Fallback for only some methods; the others, such as cancelTask, pauseTask and setFileSize,
     * are simply dropped while disconnected.
     */
    public Provider localService = new DefaultProvider();

    public RemoteDownloadManager() {
        // The scheduler is fetched rather than created, so this instance shares it with the rest
        // of DownloadComponents2.
        serviceManager = DownloadComponents2.getTaskScheduler();
        // Registering as the ServiceListener is what connects this object to onServiceConnected,
        // the only place aidlService becomes non-null.
        serviceManager.register(this);
    }

    @Override
    public int getStatus(int taskId) {
        if (aidlService == null) {
            // Unlike the other getters, the disconnected status comes from DownloadManager2 rather
            // than localService.
            return DownloadManager2.getInstance().queryDownloadState(taskId);
        }
        // Stays -1 if the remote call throws, so -1 stands for an unknown status on the remote
        // path.
        int status = -1;
        try {
            status = aidlService.getStatus(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public List<com.ss.android.socialbase.downloader.model.b> getDownloadInfos(int taskId) {
        // Returns the chunk list for the task, which the remote side serves through getChunks.
        if (aidlService == null) {
            return localService.getDownloadInfos(taskId);
        }
        try {
            return aidlService.getChunks(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed remote call gives null rather than an empty list, so callers must check for
            // null.
            return null;
        }
    }

    @Override
    public DownloadInfo getDownloadInfo(final int taskId) {
        if (aidlService == null) {
            // The local provider answers while disconnected; after a RemoteException the caller
            // gets null instead.
            return localService.getDownloadInfo(taskId);
        }
        try {
            return aidlService.getDownloadInfo(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<DownloadInfo> getSuccessInfos(String filename) {
        if (aidlService == null) {
            return localService.getSuccessInfos(filename);
        }
        // Null on failure; the disconnected branch may return whatever localService returns for
        // the same filename.
        List<DownloadInfo> infos = null;
        try {
            infos = aidlService.getSuccessInfos(filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public List<DownloadInfo> getPendingInfos(String filename) {
        if (aidlService == null) {
            return localService.getPendingInfos(filename);
        }
        // Same pattern as getSuccessInfos: remote answer, local fallback, or null after a
        // RemoteException.
        List<DownloadInfo> infos = null;
        try {
            infos = aidlService.getPendingInfos(filename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String path) {
        if (aidlService == null) {
            return localService.getInfosByUrl(path);
        }
        // Lookup by URL; null is returned if the binder call throws.
        List<DownloadInfo> infos = null;
        try {
            infos = aidlService.getInfosByUrl(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public List<DownloadInfo> getInfosByTag(String tag) {
        if (aidlService == null) {
            return localService.getInfosByTag(tag);
        }
        // Lookup by tag; null is returned if the binder call throws.
        List<DownloadInfo> infos = null;
        try {
            infos = aidlService.getInfosByTag(tag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return infos;
    }

    // Only answered by the remote service; no local fallback
    @Override
    public List<DownloadInfo> getRemoteInfos(String key) {
        if (aidlService == null) {
            return null;
        }
        List<DownloadInfo> infos = null;
        try {
            infos = aidlService.getRemoteInfos(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public boolean isTaskRunning(int taskId) {
        if (aidlService == null) {
            // While disconnected no local lookup is made, so every task reports not running.
            return false;
        }
        boolean running = false;
        try {
            running = aidlService.isTaskRunning(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return running;
    }

    @Override
    public boolean isPaused(int taskId) {
        if (aidlService == null) {
            // Paused state is one of the flags the local provider can answer.
            return localService.isPaused(taskId);
        }
        boolean paused = false;
        try {
            paused = aidlService.isPaused(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return paused;
    }

    @Override
    public long getDownloadedBytes(final int taskId) {
        if (aidlService == null) {
            // No local fallback: a disconnected service and a failed call both report 0 bytes.
            return 0;
        }
        long bytesDownloaded = 0;
        try {
            bytesDownloaded = aidlService.getDownloadedBytes(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bytesDownloaded;
    }

    @Override
    public boolean isDeleted(int taskId) {
        if (aidlService == null) {
            return localService.isDeleted(taskId);
        }
        boolean deleted = false;
        try {
            deleted = aidlService.isDeleted(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return deleted;
    }

    @Override
    public void pauseAll() {
        // Pausing everything still works while disconnected because localService takes the call.
        if (aidlService == null) {
            localService.pauseAll();
            return;
        }
        try {
            aidlService.pauseAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseTasks(List<String> paths) {
        // The path list is passed through unchanged to whichever side handles it.
        if (aidlService == null) {
            localService.pauseTasks(paths);
            return;
        }
        try {
            aidlService.pauseTasks(paths);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPercent(final int taskId) {
        if (aidlService == null) {
            // Like getDownloadedBytes, 0 percent is reported both when disconnected and when the
            // call throws.
            return 0;
        }
        int percent = 0;
        try {
            percent = aidlService.getPercent(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return percent;
    }

    @Override
    public void updateChunkProgress(int taskId, int idx, int chunkIdx, long start) {
        // Chunk progress updates go to localService while disconnected so they are not lost.
        if (aidlService == null) {
            localService.updateChunkProgress(taskId, idx, chunkIdx, start);
            return;
        }
        try {
            aidlService.updateChunkProgress(taskId, idx, chunkIdx, start);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setForegroundFlag(final int taskId, boolean foreground) {
        // The foreground flag is dropped while disconnected; nothing records it for a later
        // connection.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.setForegroundFlag(taskId, foreground);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTaskFlag(int taskId, boolean flag) {
        // Dropped while disconnected, like setForegroundFlag.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.setTaskFlag(taskId, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTaskStatus(int taskId, int status) {
        // Status changes are forwarded only to the remote service.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.setTaskStatus(taskId, status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTask(final int taskId) {
        // Cancel has no local fallback; a cancel issued before connection has no effect here.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.cancelTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restartTask(final int taskId) {
        // Restart is forwarded only when connected.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.restartTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeListener(DownloadTaskBuilder listener) {
        // A null listener is ignored; a non-null one is removed through the scheduler regardless
        // of binder state.
        if (listener == null) {
            return;
        }
        if (serviceManager != null) {
            serviceManager.removeListener(listener);
        }
    }

    @Override
    public void resumeTask(int taskId) {
        // Resume falls back to localService, unlike pauseTask and restartTask.
        if (aidlService == null) {
            localService.resumeTask(taskId);
            return;
        }
        try {
            aidlService.resumeTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshTask(int taskId) {
        if (aidlService == null) {
            localService.refreshTask(taskId);
            return;
        }
        try {
            aidlService.refreshTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isHttpReady() {
        // Answered by DownloadComponents2, independent of which process runs downloads.
        return DownloadComponents2.isHttpReady();
    }

    @Override
    public void addListener(DownloadTaskBuilder listener) {
        // Mirrors removeListener: null is ignored and registration goes to the scheduler.
        if (listener == null) {
            return;
        }
        if (serviceManager != null) {
            serviceManager.addListener(listener);
        }
    }

    @Override
    public DownloadInfo findDownloadInfo(String url, String name) {
        // Resolves the id with queryTaskId, then looks it up through getDownloadInfo, so the
        // result follows that method's remote-or-local routing.
        return getDownloadInfo(queryTaskId(url, name));
    }

    @Override
    public void deleteTasks(List<String> paths) {
        // Deletion falls back to localService while disconnected.
        if (aidlService == null) {
            localService.deleteTasks(paths);
            return;
        }
        try {
            aidlService.deleteTasks(paths);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasDownloadInfo(DownloadInfo info) {
        if (aidlService == null) {
            // The existence check is local while disconnected; a failed remote call reports false.
            return localService.hasDownloadInfo(info);
        }
        boolean exists = false;
        try {
            exists = aidlService.hasDownloadInfo(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return exists;
    }

    @Override
    public boolean isWaiting(int taskId) {
        if (aidlService == null) {
            // No local fallback, so disconnected tasks never report waiting.
            return false;
        }
        boolean waiting = false;
        try {
            waiting = aidlService.isWaiting(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return waiting;
    }

    @Override
    public boolean isSucceeded(int taskId) {
        if (aidlService == null) {
            // No local fallback, so disconnected tasks never report success.
            return false;
        }
        boolean succeeded = false;
        try {
            succeeded = aidlService.isSucceeded(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return succeeded;
    }

    @Override
    public void pauseTask(int taskId) {
        // Pause of a single task is dropped while disconnected, though pauseTasks and pauseAll
        // fall back.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.pauseTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setFileSize(int taskId, long size) {
        // File size updates reach only the remote service.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.setFileSize(taskId, size);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTotalBytes(int taskId, int idx, long totalBytes) {
        // Total byte counts fall back to localService so they are kept while disconnected.
        if (aidlService == null) {
            localService.updateTotalBytes(taskId, idx, totalBytes);
            return;
        }
        try {
            aidlService.updateTotalBytes(taskId, idx, totalBytes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDownloadEnabled(int taskId, boolean enabled) {
        if (aidlService == null) {
            localService.setDownloadEnabled(taskId, enabled);
            return;
        }
        try {
            aidlService.setDownloadEnabled(taskId, enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertChunks(int taskId, List<com.ss.android.socialbase.downloader.model.b> chunks) {
        // Batch chunk insertion is dropped while disconnected, while insertChunk and updateChunks
        // fall back.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.insertChunks(taskId, chunks);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChunks(int taskId, List<com.ss.android.socialbase.downloader.model.b> chunks) {
        // Chunk updates fall back to localService.
        if (aidlService == null) {
            localService.updateChunks(taskId, chunks);
            return;
        }
        try {
            aidlService.updateChunks(taskId, chunks);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertChunk(com.ss.android.socialbase.downloader.model.b chunk) {
        // Single-chunk insertion falls back to localService.
        if (aidlService == null) {
            localService.insertChunk(chunk);
            return;
        }
        try {
            aidlService.insertChunk(chunk);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadNotifier getNotifier(int taskId) {
        // The remote callback binder is wrapped by RemoteAdapters into a local DownloadNotifier;
        // null while disconnected or after a failed call.
        if (aidlService != null) {
            try {
                return RemoteAdapters.toLocalEventSink(aidlService.getCallback(taskId));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void stopTask(int taskId) {
        // Stopping goes through the scheduler, not the binder.
        if (serviceManager != null) {
            serviceManager.stopTask(taskId);
        }
    }

    @Override
    public void startTask(final int taskId, int startOffset, DownloadCallback2 downloadListener, g type, boolean needMonitor) {
        // The listener is wrapped with a boolean that is true for every type except g.SUB, and the
        // type crosses the process as its ordinal, so reordering its constants changes what the
        // remote side receives.
        if (aidlService != null) {
            try {
                aidlService.startTask(taskId, startOffset, RemoteAdapters.toRemoteDownloadListener(downloadListener, type != g.SUB), type.ordinal(), needMonitor);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dispatchTask(int taskId, int startOffset, DownloadCallback2 downloadListener, g type, boolean needMonitor, boolean secondaryFlag) {
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.dispatchTask(taskId, startOffset, RemoteAdapters.toRemoteDownloadListener(downloadListener, type != g.SUB), type.ordinal(), needMonitor, secondaryFlag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int queryTaskId(String url, String name) {
        // The id comes from DownloadComponents2.resolveHostIp given url and name; no binder call
        // is made.
        return DownloadComponents2.resolveHostIp(url, name);
    }

    @Override
    public boolean addTask(DownloadInfo info) {
        // While disconnected the local provider's result is returned.
        if (aidlService == null) {
            return localService.addTask(info);
        }
        try {
            aidlService.addTask(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void startForeground(int id, Notification notification) {
        if (aidlService == null) {
            // Logs a warning and drops the request, so no notification is shown until the binder
            // connects.
            DownloaderLogger.warn(TAG, "startForeground, aidlService is null");
            return;
        }

        DownloaderLogger.info(TAG, "aidlService.startForeground, id = " + id);
        try {
            // The remote side receives the id and notification through showNotification.
            aidlService.showNotification(id, notification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopService() {
        if (serviceManager != null) {
            serviceManager.stop();
        }
    }

    @Override
    public void onServiceConnected(IBinder service) {
        // Converts the raw binder into the interface used by every method; after this line all
        // calls take the remote branch.
        aidlService = IDownloadAidlService.Stub.asInterface(service);
        // The observer is registered only when multi-process mode is enabled; otherwise only the
        // binder reference is kept.
        if (!DeviceUtils.isMultiProcessEnabled()) {
            return;
        }
        // Must follow the assignment above, because registerObserver does nothing while
        // aidlService is null.
        registerObserver(new ProgressListener2() {
            @Override
            public void onProgress(int taskId, int action) {
                // Action 1 cancels the task through DownloadProxy and copies its chunk list from
                // ProviderHolder.getProvider(false) into getProvider(true); action 2 pauses it;
                // other actions are ignored.
                if (action == 1) {
                    DownloadProxy.getInstance(DownloadComponents2.getAppContext()).cancelTask(taskId);
                    List<com.ss.android.socialbase.downloader.model.b> target = ProviderHolder.getProvider(false).getDownloadInfos(taskId);
                    if (target != null) {
                        // The list passes through DeviceUtils.cloneInfoList before insertion; a
                        // null list skips the copy.
                        List<com.ss.android.socialbase.downloader.model.b> clones = DeviceUtils.cloneInfoList(target);
                        ProviderHolder.getProvider(true).insertChunks(taskId, clones);
                    }
                } else if (action == 2) {
                    DownloadProxy.getInstance(DownloadComponents2.getAppContext()).pauseTask(taskId);
                }
            }
        });
    }

    @Override
    public void onServiceDisconnected() {
        // From here every method takes its disconnected branch until the next onServiceConnected.
        aidlService = null;
    }

    @Override
    public boolean isServiceForeground() {
        if (aidlService == null) {
            // Reports false while disconnected and logs a warning.
            DownloaderLogger.warn(TAG, "isServiceForeground, aidlService is null");
            return false;
        }
        boolean running = false;
        DownloaderLogger.info(TAG, "aidlService.isServiceForeground");
        try {
            // The foreground answer comes from isAnyRunning on the remote side.
            running = aidlService.isAnyRunning();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return running;
    }

    @Override
    public void stopForeground(boolean clearNotification, boolean keepService) {
        // Logs a warning and does nothing while disconnected.
        if (aidlService == null) {
            DownloaderLogger.warn(TAG, "stopForeground, aidlService is null");
            return;
        }

        DownloaderLogger.info(TAG, "aidlService.stopForeground");
        try {
            // Only keepService is sent, as the argument to setNotificationEnabled.
            aidlService.setNotificationEnabled(keepService);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelAll() {
        // Cancel-all has no local fallback.
        if (aidlService == null) {
            return;
        }
        try {
            aidlService.cancelAll();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnected() {
        // Reflects the binder state only at the moment of the call; a disconnect can follow at
        // once.
        return aidlService != null;
    }

    @Override
    public ConnectionFactory getConnectionFactory(final int taskId) {
        // Wraps the remote monitor binder through RemoteAdapters.toLocalUriResolver; null while
        // disconnected or on failure.
        if (aidlService != null) {
            try {
                return RemoteAdapters.toLocalUriResolver(aidlService.getMonitorBinder(taskId));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void registerObserver(ProgressListener2 progressListener) {
        // The listener is wrapped by RemoteAdapters.toRemoteProgress; the request is dropped while
        // disconnected.
        if (aidlService != null) {
            try {
                aidlService.registerObserver(RemoteAdapters.toRemoteProgress(progressListener));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean hasActiveTasks() {
        if (aidlService == null) {
            // Active tasks are checked locally while disconnected; a failed remote call reports
            // false.
            return localService.hasActiveTasks();
        }
        boolean active = false;
        try {
            active = aidlService.hasActiveTasks();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return active;
    }

    @Override
    public void onInfoUpdated(DownloadInfo info) {
    }

    @Override
    public void retryTask(int taskId, int notifyStart, DownloadCallback2 retryTask, g type, boolean clearNotification) {
        if (aidlService == null) {
            return;
        }
        try {
            // Listener wrapping matches startTask: the boolean is true for every type except
            // g.SUB.
            ChunkAidl listener = RemoteAdapters.toRemoteDownloadListener(retryTask, type != g.SUB);
            aidlService.retryTask(taskId, notifyStart, listener, type.ordinal(), clearNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNotifier(final int taskId, DownloadNotifier notifier) {
        // Inverse of getNotifier: the local notifier is wrapped into a remote event sink before
        // sending; dropped while disconnected.
        if (aidlService != null) {
            try {
                aidlService.setCallback(taskId, RemoteAdapters.toRemoteEventSink(notifier));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public DownloadFilter getFilter(int taskId) {
        // The notifier binder from the remote side is turned into a local DownloadFilter through
        // toLocalInterceptor; null while disconnected or on failure.
        if (aidlService != null) {
            try {
                return RemoteAdapters.toLocalInterceptor(aidlService.getNotifierBinder(taskId));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void updateSegment(int taskId, int offsetIndex, int seqIndex, int length) {
        // Segment updates fall back to localService so they are applied even without the binder.
        if (aidlService == null) {
            localService.updateSegment(taskId, offsetIndex, seqIndex, length);
            return;
        }
        try {
            aidlService.updateSegment(taskId, offsetIndex, seqIndex, length);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
