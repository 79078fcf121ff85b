/*
 * Exposes the download service across a process boundary by forwarding each remote call to one
 * Provider created with the object, or, for getStatus and setForegroundFlag, to the
 * DownloadManager2 singleton. Listener, callback and observer objects are converted between remote
 * and local forms by RemoteAdapters, in whichever direction the call needs, and integer network
 * types are converted by DeviceUtils. Most methods first check the provider for null and then
 * return false, null or 0, or do nothing. Three overloads do not call the provider directly; they
 * route to another method of this class, which then applies the same null check.
 */
package app.core;

import android.app.Notification;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.List;

public class DownloadServiceStub extends IDownloadAidlService.Stub {

    /**
     * Built once per stub with the flag true, and shared by every forwarding method below.
     */
    public final Provider manager = new DefaultProvider(true);

    @Override
    public boolean hasDownloadInfo(DownloadInfo task) throws RemoteException {
        // With no provider, queries fall back to a neutral answer (false here, null or 0
        // elsewhere) and commands return without effect.
        if (manager == null)
            return false;

        return manager.hasDownloadInfo(task);
    }

    @Override
    public boolean isTaskRunning(int taskId) throws RemoteException {
        if (manager == null)
            return false;

        return manager.isTaskRunning(taskId);
    }

    @Override
    public DownloadInfo getDownloadInfo(int taskId) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getDownloadInfo(taskId);
    }

    @Override
    public List<b> getChunks(int taskId) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getChunks(taskId);
    }

    @Override
    public void updateChunkProgress(int taskId, int chunkIndex, int subIndex, long offset) throws RemoteException {
        if (manager == null)
            return;

        manager.updateChunkProgress(taskId, chunkIndex, subIndex, offset);
    }

    @Override
    public void updateChunks(int taskId, List<b> chunks) throws RemoteException {
        if (manager == null)
            return;

        manager.updateChunks(taskId, chunks);
    }

    @Override
    public void clearChunks(int taskId) throws RemoteException {
        if (manager == null)
            return;

        manager.clearChunks(taskId);
    }

    @Override
    public void insertChunks(int taskId, List<b> chunks) throws RemoteException {
        if (manager == null)
            return;

        manager.insertChunks(taskId, chunks);
    }

    @Override
    public void insertChunk(b chunk) throws RemoteException {
        if (manager == null)
            return;

        manager.insertChunk(chunk);
    }

    @Override
    public void removeTask(int taskId) throws RemoteException {
        if (manager == null)
            return;

        manager.removeTask(taskId);
    }

    @Override
    public void setTaskFlag(int taskId, boolean flag) throws RemoteException {
        if (manager == null)
            return;

        manager.setTaskFlag(taskId, flag);
    }

    /**
     * Reads the state from the DownloadManager2 singleton, not the provider, so it needs no null
     * check.
     */
    @Override
    public int getStatus(int taskId) throws RemoteException {
        return DownloadManager2.getInstance().queryDownloadState(taskId);
    }

    @Override
    public boolean isPaused(int taskId) throws RemoteException {
        if (manager == null)
            return false;

        return manager.isPaused(taskId);
    }

    /**
     * Forwards to the same provider method as setDownloadEnabled, so the two entry points behave
     * alike.
     */
    @Override
    public void setEnabled(int taskId, boolean enabled) throws RemoteException {
        if (manager == null)
            return;

        manager.setDownloadEnabled(taskId, enabled);
    }

    @Override
    public void resumeTask(int taskId) throws RemoteException {
        if (manager == null)
            return;

        manager.resumeTask(taskId);
    }

    /**
     * The local callback from the provider is wrapped into its remote form before it goes back
     * across the binder.
     */
    @Override
    public IProcessCallback getCallback(int taskId) throws RemoteException {
        if (manager == null)
            return null;

        return RemoteAdapters.toRemoteEventSink(
                manager.getCallback(taskId));
    }

    @Override
    public boolean isDeleted(int taskId) throws RemoteException {
        if (manager == null)
            return false;

        return manager.isDeleted(taskId);
    }

    /**
     * Wraps the provider's local object with RemoteAdapters.toRemoteInterceptor before returning
     * it to the remote caller.
     */
    @Override
    public DownloaderAidl getNotifierBinder(int taskId) throws RemoteException {
        if (manager == null)
            return null;

        return RemoteAdapters.toRemoteInterceptor(
                manager.getNotifierBinder(taskId));
    }

    /**
     * Same pattern, using RemoteAdapters.toRemoteUriResolver for the provider's object.
     */
    @Override
    public DownloadFileProvider getMonitorBinder(int taskId) throws RemoteException {
        if (manager == null)
            return null;

        return RemoteAdapters.toRemoteUriResolver(
                manager.getMonitorBinder(taskId));
    }

    @Override
    public boolean isWaiting(int taskId) throws RemoteException {
        if (manager == null)
            return false;

        return manager.isWaiting(taskId);
    }

    /**
     * Uses a positive guard instead of an early return, with the same effect when the provider is
     * null.
     */
    @Override
    public void pauseTasks(List<String> urls) throws RemoteException {
        if (manager != null)
            manager.pauseTasks(urls);
    }

    @Override
    public void setDownloadEnabled(int taskId, boolean enabled) throws RemoteException {
        if (manager == null)
            return;

        manager.setDownloadEnabled(taskId, enabled);
    }

    /**
     * Like getStatus, this goes to DownloadManager2.setDownloadState, not to the provider, and
     * passes the foreground flag through unchanged.
     */
    @Override
    public void setForegroundFlag(int taskId, boolean foreground) throws RemoteException {
        DownloadManager2.getInstance().setDownloadState(taskId, foreground);
    }

    @Override
    public void startTask(int taskId, int listenerId, ChunkAidl listener,
                          int type, boolean notifyIfFinished) throws RemoteException {
        if (manager == null)
            return;

        // The remote listener becomes a local download listener and the int type becomes a network
        // type before the provider sees them, so the provider never handles binder objects
        // directly.
        manager.startTask(taskId, listenerId,
                RemoteAdapters.toLocalDownloadListener(listener),
                DeviceUtils.toNetworkType(type),
                notifyIfFinished
        );
    }

    /**
     * Applies the same listener and network type conversions as startTask, and passes the last
     * flag through as wifiRequired.
     */
    @Override
    public void retryTask(int taskId, int listenerId, ChunkAidl listener, int type, boolean wifiRequired) throws RemoteException {
        if (manager == null)
            return;

        manager.retryTask(taskId, listenerId, RemoteAdapters.toLocalDownloadListener(listener), DeviceUtils.toNetworkType(type), wifiRequired);
    }

    @Override
    public void startTaskWithOptions(int taskId, int listenerId, ChunkAidl listener,
                                     int type, boolean notifyIfFinished, boolean replay) throws RemoteException {
        if (manager == null)
            return;

        // This uses the same conversions as startTask, and replay is passed through
        // unchanged.
        manager.startTaskWithOptions(taskId, listenerId,
                RemoteAdapters.toLocalDownloadListener(listener),
                DeviceUtils.toNetworkType(type),
                notifyIfFinished, replay
        );
    }

    @Override
    public void registerObserver(ITaskObserver observer) throws RemoteException {
        if (manager == null)
            return;

        // The remote observer is adapted with RemoteAdapters.toLocalProgress before it is
        // registered.
        manager.registerObserver(
                RemoteAdapters.toLocalProgress(observer));
    }

    @Override
    public void registerListener(DownloadTaskAidl listener) throws RemoteException {
        if (manager == null)
            return;

        // The remote listener is wrapped by RemoteAdapters.createLocalManager before it is
        // registered.
        manager.registerListener(
                RemoteAdapters.createLocalManager(listener));
    }

    @Override
    public void cancelAll() throws RemoteException {
        if (manager == null)
            return;

        manager.cancelAll();
    }

    @Override
    public boolean addTask(DownloadInfo task) throws RemoteException {
        if (manager == null)
            return false;

        return manager.addTask(task);
    }

    @Override
    public void deleteTasks(List<String> urls) throws RemoteException {
        if (manager == null)
            return;

        manager.deleteTasks(urls);
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String url) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getInfosByUrl(url);
    }

    @Override
    public int queryTaskId(String url, String name) throws RemoteException {
        // Returns 0 when there is no provider, so callers cannot tell that case apart from a
        // provider that itself answers 0.
        if (manager == null)
            return 0;

        return manager.queryTaskId(url, name);
    }

    @Override
    public void setNotificationEnabled(boolean enabled) throws RemoteException {
        if (manager == null)
            return;

        // Always passes true as the first argument, with the caller's flag as the second.
        manager.setNotificationEnabled(true, enabled);
    }

    @Override
    public void setFileSize(int taskId, long totalBytes) throws RemoteException {
        if (manager == null)
            return;

        manager.setFileSize(taskId, totalBytes);
    }

    @Override
    public void updateTotalBytes(int taskId, int chunkCount, long totalBytes) throws RemoteException {
        if (manager == null)
            return;

        manager.updateTotalBytes(taskId, chunkCount, totalBytes);
    }

    @Override
    public void updateSegment(int taskId, int chunkIndex, int subIndex, int status) throws RemoteException {
        if (manager == null)
            return;

        manager.updateSegment(taskId, chunkIndex, subIndex, status);
    }

    @Override
    public void setTaskStatus(int taskId, int status) throws RemoteException {
        if (manager == null)
            return;

        manager.setTaskStatus(taskId, status);
    }

    @Override
    public void cancelTask(int taskId) throws RemoteException {
        if (manager == null)
            return;

        manager.cancelTask(taskId);
    }

    @Override
    public boolean isIdle() throws RemoteException {
        if (manager == null)
            return false;

        return manager.isIdle();
    }

    @Override
    public List<DownloadInfo> getInfosByTag(String tag) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getInfosByTag(tag);
    }

    @Override
    public DownloadInfo findInfo(String url, String name) throws RemoteException {
        if (manager == null)
            return null;

        return manager.findInfo(url, name);
    }

    @Override
    public boolean isSucceeded(int taskId) throws RemoteException {
        if (manager == null)
            return false;

        return manager.isSucceeded(taskId);
    }

    @Override
    public boolean hasActiveTasks() throws RemoteException {
        if (manager == null)
            return false;

        return manager.hasActiveTasks();
    }

    @Override
    public List<DownloadInfo> getSuccessInfos(String mimeType) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getSuccessInfos(mimeType);
    }

    @Override
    public void pauseTask(int taskId) throws RemoteException {
        if (manager == null)
            return;

        manager.pauseTask(taskId);
    }

    @Override
    public void pauseAll() throws RemoteException {
        if (manager == null)
            return;

        manager.pauseAll();
    }

    @Override
    public List<DownloadInfo> getFailedInfos(String mimeType) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getFailedInfos(mimeType);
    }

    @Override
    public void restartTask(int taskId) throws RemoteException {
        if (manager == null)
            return;

        manager.restartTask(taskId);
    }

    @Override
    public boolean isAnyRunning() throws RemoteException {
        if (manager == null)
            return false;

        return manager.isAnyRunning();
    }

    @Override
    public List<DownloadInfo> getPendingInfos(String mimeType) throws RemoteException {
        if (manager == null)
            return null;

        return manager.getPendingInfos(mimeType);
    }

    @Override
    public long getDownloadedBytes(int taskId) throws RemoteException {
        // Reports 0 bytes when no provider is present.
        if (manager == null)
            return 0L;

        return manager.getDownloadedBytes(taskId);
    }

    @Override
    public int getPercent(int taskId) throws RemoteException {
        if (manager == null)
            return 0;

        return manager.getPercent(taskId);
    }

    @Override
    public void setCallback(int taskId, IProcessCallback callback) throws RemoteException {
        if (manager == null)
            return;

        // The inverse of getCallback: the remote callback is converted to a local event sink
        // before it is stored.
        manager.setCallback(taskId,
                RemoteAdapters.toLocalEventSink(callback));
    }

    @Override
    public void updateNotification(int taskId, Notification notification) throws RemoteException {
        if (manager == null)
            return;

        manager.updateNotification(taskId, notification);
    }

    @Override
    public void setFileSize(int taskId, int chunkCount, long totalBytes) throws RemoteException {
        // This overload adds a chunk count, so it routes to the three-argument updateTotalBytes,
        // which does its own null check.
        updateTotalBytes(taskId, chunkCount, totalBytes);
    }

    @Override
    public void updateTotalBytes(int taskId, long totalBytes) throws RemoteException {
        // Routes to the two-argument setFileSize, which calls the provider directly, so the two
        // methods that call each other by name do not loop.
        setFileSize(taskId, totalBytes);
    }

    @Override
    public void showNotification(int id, Notification notification) throws RemoteException {
        // The id is used as the task id for updateNotification.
        updateNotification(id, notification);
    }
}
