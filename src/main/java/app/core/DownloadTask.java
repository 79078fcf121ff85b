/*
 * Builds and enqueues one download from a task configuration, picks its save directory, and turns
 * download status changes into listener callbacks and event reports. setTaskId loads taskConfig
 * from a DownloadTaskManager snapshot and must run first, since almost every other method
 * dereferences taskConfig.request or taskConfig.strategy. MessageSender turns download library
 * callbacks into messages with what 3 and a status code in arg1, which dispatchDownloadMessage
 * hands to listeners read from a map whose values are either direct listeners or SoftReferences to
 * them. completionCallback is a one-shot hook that is cleared after it fires. statusReported
 * limits reportFileStatus to one report until onDownloadFinished resets it.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask implements WeakHandler.MessageCallback {
    /**
     * Set true by reportFileStatus after its report and reset by onDownloadFinished, so
     * file_status is reported at most once per finish cycle.
     */
    public boolean statusReported = false;
    /**
     * One-shot hook: onDownloadFinished and dispatchDownloadMessage each fire it and then null it,
     * and ensureCompletionCallback installs one only when none is present.
     */
    public CompletionCallback completionCallback;

    /**
     * Assigned only in setTaskId; until then the methods that read request or strategy throw a
     * NullPointerException.
     */
    public TaskConfig taskConfig;
    public long taskId;

    public interface CompletionCallback {
        void onComplete(DownloadInfo downloadInfo);
    }

    /**
     * A filedownloader task while TaskList holds it: onPrepared attaches it, and the other names
     * are those TaskList uses for the marks and checks of DownloadTask4.TaskStateListener.
     */
    public interface TaskStateListener extends DownloadTask4.TaskStateListener {
        void onPrepared();

        default boolean isPending() {
            return isMarkedAdded();
        }

        default void onCleared() {
            markAdded();
        }

        default boolean isRetryable(int id) {
            return matches(id);
        }

        default boolean isAlive() {
            return isOver();
        }
    }

    /**
     * Forwards each download library callback as a message with what 3 and the DownloadInfo in
     * obj. arg1 holds a status code: -4 cancel, 4 finish, -3 retry, -2 wait, -1 error, 1 start, 2
     * progress, 11 info. dispatchDownloadMessage gives arg1 2 its own handling and otherwise reads
     * the status from the DownloadInfo.
     */
    public static class MessageSender extends DownloadListenerAdapter {
        public WeakHandler messageHandler;

        public MessageSender(WeakHandler weakHandler) {
            messageHandler = weakHandler;
        }

        @Override
        public void onCancel(DownloadInfo downloadInfo) {
            postStatus(downloadInfo, -4);
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            postStatus(downloadInfo,4);
        }

        @Override
        public void onRetry(DownloadInfo downloadInfo) {
            postStatus(downloadInfo,-3);
        }

        @Override
        public void onWait(DownloadInfo downloadInfo) {
            postStatus(downloadInfo, -2);
        }

        @Override
        public void onError(DownloadInfo downloadInfo, BaseException baseException) {
            // Only the status code travels in the message; the exception is not forwarded.
            postStatus(downloadInfo, -1);
        }

        @Override
        public void onStart(DownloadInfo downloadInfo) {
            postStatus(downloadInfo, 1);
        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            postStatus(downloadInfo, 2);
        }

        @Override
        public void onInfo(DownloadInfo downloadInfo) {
            postStatus(downloadInfo, 11);
        }

        /**
         * Message.obtain takes a message from the platform pool. what 3 is the only value
         * dispatchDownloadMessage accepts, so changing it silences every callback.
         */
        public final void postStatus(DownloadInfo downloadInfo, int status) {
            Message message = Message.obtain();
            message.what = 3;
            message.obj = downloadInfo;
            message.arg1 = status;
            messageHandler.sendMessage(message);
        }
    }

    public DownloadTask() {
        new WeakHandler(Looper.getMainLooper(), this);
    }

    public static TaskConfig getTaskConfig(DownloadTask downloadTask) {
        return downloadTask.taskConfig;
    }

    /**
     * Returns a new list, never null, that is empty for a null or empty map. Values that are
     * DownloadConfig2 are added directly, and SoftReferences are unwrapped. Cleared references,
     * whose get returns null, and values of any other type are skipped.
     */
    @NonNull
    public static List<DownloadConfig2> collectDownloadListeners(Map<Integer, Object> map) {
        ArrayList listeners = new ArrayList();
        if (map != null && !map.isEmpty()) {
            for (Object value : map.values()) {
                if (value instanceof DownloadConfig2) {
                    listeners.add((DownloadConfig2) value);
                } else if (value instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) value;
                    Object referent = softReference.get();
                    if (referent instanceof DownloadConfig2) {
                        listeners.add((DownloadConfig2) referent);
                    }
                }
            }
        }
        return listeners;
    }

    public static long getTaskId(DownloadTask downloadTask) {
        return downloadTask.taskId;
    }

    @NonNull
    public static List<DownloadInfoListener> collectProgressListeners(Map<Integer, Object> map) {
        ArrayList listeners = new ArrayList();
        if (map != null && !map.isEmpty()) {
            for (Object value : map.values()) {
                if (value instanceof DownloadInfoListener) {
                    listeners.add((DownloadInfoListener) value);
                } else if (value instanceof SoftReference) {
                    SoftReference softReference = (SoftReference) value;
                    Object referent = softReference.get();
                    if (referent instanceof DownloadInfoListener) {
                        listeners.add((DownloadInfoListener) referent);
                    }
                }
            }
        }
        return listeners;
    }

    /**
     * Resetting statusReported lets the next reportFileStatus call report again. The callback is
     * nulled after it fires so that it runs only once.
     */
    public void onDownloadFinished(DownloadInfo downloadInfo) {
        this.statusReported = false;
        if (this.completionCallback != null) {
            this.completionCallback.onComplete(downloadInfo);
            this.completionCallback = null;
        }
    }

    /**
     * Returns 0 without enqueuing when context is null; otherwise it returns the result of
     * DownloadLauncher.enqueue. Every later builder setter overwrites an earlier one, so the order
     * of the steps below decides the final request.
     */
    public int startDownload(Context context, DownloadCallback2 downloadListener) {
        int result;
        if (context == null) {
            return 0;
        }
        List<com.ss.android.socialbase.downloader.model.c> headerList = new ArrayList<>();
        Map<String, String> headers = this.taskConfig.request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null map entries are skipped so that a header object is never built from a
                // missing pair.
                if (entry != null) {
                    headerList.add(new com.ss.android.socialbase.downloader.model.c(entry.getKey(), entry.getValue()));
                }
            }
        }
        // Joins the request's id, group, source and type into one key, which is attached to the
        // request as its extra.
        String buildKey = CacheKeyUtils.buildKey(String.valueOf(this.taskConfig.request.getId()), this.taskConfig.request.getGroup(), this.taskConfig.request.getSource(),  String.valueOf(this.taskConfig.request.getType()));

        DownloadSettings settings = RemoteConfig.getSettings(taskConfig.request);

        int priority = this.taskConfig.request.getPriority();
        // Direct-only requests and requests in direct mode always get priority 4 in place of the
        // request's own priority.
        if (this.taskConfig.request.isDirectOnly() || DownloadLauncher.isDirectMode(taskConfig.request)) {
            priority = 4;
        }

        // The directory is resolved first because resolveHostIp takes both the URL and the
        // directory, and its int result is the id used to look up an existing DownloadInfo.
        String downloadDir = resolveDownloadDir(settings);
        int resolveHostIp = DownloadComponents2.resolveHostIp(this.taskConfig.request.getUrl(), downloadDir);
        DownloadInfo downloadInfo = DownloadProxy.getInstance(AppContextHolder.getContext()).getDownloadInfo(resolveHostIp);
        // Only for request type 3: an existing record with that id is marked as downloading and
        // refreshed before the new enqueue.
        if (!(downloadInfo == null || 3 != this.taskConfig.request.getType())) {
            downloadInfo.setDownloading(true);
            DeviceUtils.refreshInfo(downloadInfo);
        }
        DownloadRequestBuilder downloadRequestBuilder = new DownloadRequestBuilder(context, this.taskConfig.request.getUrl());
        downloadRequestBuilder.setBackupUrls(this.taskConfig.request.getBackupUrls());
        downloadRequestBuilder.setDescription(this.taskConfig.request.getDescription());
        downloadRequestBuilder.setExtra(buildKey);
        downloadRequestBuilder.setHeaders(headerList);
        downloadRequestBuilder.setChunkedDownload(this.taskConfig.request.isChunkedDownload());
        downloadRequestBuilder.setTimeout(this.taskConfig.request.getTimeout());
        downloadRequestBuilder.setFileName(this.taskConfig.request.getFileName());
        downloadRequestBuilder.setSavePath(downloadDir);
        downloadRequestBuilder.setMimeType(this.taskConfig.request.getMimeType());
        downloadRequestBuilder.setReferer(this.taskConfig.request.getReferer());
        downloadRequestBuilder.setCacheKey(this.taskConfig.request.getCacheKey());
        downloadRequestBuilder.setTotalSize(this.taskConfig.request.getTotalSize());
        downloadRequestBuilder.setBackupListener(downloadListener);
        boolean reuseRunnable = true;
        // Auto-resume is on when the request asks for it or when the remote setting
        // need_independent_process is exactly 1; the setting defaults to 0.
        boolean autoResume = this.taskConfig.request.isAutoResume() || settings.getInt("need_independent_process", 0) == 1;
        downloadRequestBuilder.setAutoResume(autoResume);
        downloadRequestBuilder.setConnectionFactory(this.taskConfig.request.getConnectionFactory());
        downloadRequestBuilder.setForceRedownload(this.taskConfig.request.isForceRedownload());
        downloadRequestBuilder.setPackageName(this.taskConfig.request.getPackageName());
        downloadRequestBuilder.setMaxRetry(1000);
        downloadRequestBuilder.setThreadCount(100);
        downloadRequestBuilder.setExtraJson(RemoteConfig.buildExtraJson(this.taskConfig.request));
        downloadRequestBuilder.setShowNotification(true);
        downloadRequestBuilder.setMetered(true);
        downloadRequestBuilder.setMaxSpeed(settings.getInt("retry_count", 5));
        downloadRequestBuilder.setBackupUrlRetryCount(settings.getInt("backup_url_retry_count", 0));
        downloadRequestBuilder.setMetered(true);
        downloadRequestBuilder.setNeedHeadConnection(settings.getInt("need_head_connection", 1) == 1);
        downloadRequestBuilder.setNeedHttpsToHttpRetry(settings.getInt("need_https_to_http_retry", 0) == 1);
        downloadRequestBuilder.setNeedChunkDowngradeRetry(settings.getInt("need_chunk_downgrade_retry", 1) == 1);
        downloadRequestBuilder.setNeedRetryDelay(settings.getInt("need_retry_delay", 0) == 1);
        downloadRequestBuilder.setRetryDelayTimeArray(settings.getString("retry_delay_time_array"));

        // reuseRunnable starts true and is cleared unless need_reuse_runnable is exactly 1, so the
        // default of 0 turns reuse off.
        if (settings.getInt("need_reuse_runnable", 0) != 1) {
            reuseRunnable = false;
        }
        downloadRequestBuilder.setNeedReuseRunnable(reuseRunnable);
        downloadRequestBuilder.setWriteHandler(RequestHelper.createWriteHandler(this.taskConfig.request.getUrl(), this.taskConfig.request.getProvider()));
        downloadRequestBuilder.setUrlProvider(RequestHelper.createUrlProvider(this.taskConfig.request.getProvider()));
        downloadRequestBuilder.setPriority(priority);
        // When the request has no default MIME type, the APK MIME type is used.
        if (!TextUtils.isEmpty(this.taskConfig.request.getMimeTypeDefault())) {
            downloadRequestBuilder.setDefaultMimeType(this.taskConfig.request.getMimeTypeDefault());
        } else {
            downloadRequestBuilder.setDefaultMimeType("application/vnd.android.package-archive");
        }
        // This runs after setChunkedDownload and setForceRedownload were first applied, so when
        // notification_opt_2 is 1 it overrides the request's values: chunking off and a forced
        // redownload.
        if (settings.getInt("notification_opt_2", 0) == 1) {
            downloadRequestBuilder.setChunkedDownload(false);
            downloadRequestBuilder.setForceRedownload(true);
        }
        ClearSpaceHandler clearSpaceHandler = null;
        // The handler is registered as the builder's result listener, and after enqueue it is also
        // handed the returned result directly.
        if (settings.getInt("clear_space_use_disk_handler", 0) == 1) {
            clearSpaceHandler = new ClearSpaceHandler();
            downloadRequestBuilder.setResultListener(clearSpaceHandler);
        }
        result = DownloadLauncher.enqueue(this.taskConfig, isEnabledForTask(), downloadRequestBuilder);
        if (clearSpaceHandler != null) {
            clearSpaceHandler.onResult(result);
        }
        return result;
    }

    /**
     * Chooses the save directory in this order: the request's own directory, then the save path of
     * an existing app download, then a directory chosen by storage mode, then the default
     * directory. An existing save path is kept when the storage permission is held, or when the
     * path lies under the data directory or the app's external download directory. Otherwise that
     * download is paused and the search continues. The label_external_permission event is sent
     * only on the fall-through path.
     */
    public final String resolveDownloadDir(DownloadSettings downloadSettings) {
        if (!TextUtils.isEmpty(this.taskConfig.request.getDownloadDir())) {
            return taskConfig.request.getDownloadDir();
        }
        DownloadInfo appDownloadInfo = DownloadManager.getInstance().getAppDownloadInfo(AppContextHolder.getContext(), this.taskConfig.request.getUrl());
        boolean hasPermission = PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        String externalDownloadDir = getExternalDownloadDir();
        if (appDownloadInfo != null && !TextUtils.isEmpty(appDownloadInfo.getSavePath())) {
            String savePath = appDownloadInfo.getSavePath();
            if (hasPermission) {
                return savePath;
            }
            if (savePath.startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                return savePath;
            }
            // startsWith runs only after the emptiness check, which also covers a null external
            // directory; any exception is printed and the code falls through to pausing.
            try {
                if (!TextUtils.isEmpty(externalDownloadDir) && savePath.startsWith(externalDownloadDir)) {
                    return savePath;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DownloadProxy.getInstance(DownloadComponents2.getAppContext()).pauseTask(appDownloadInfo.getId());
        }
        String defaultDir = null;
        JSONObject labelData = new JSONObject();
        try {
            // The reported code is 1 when the storage permission is held and 2 when it is not.
            labelData.putOpt("ttdownloader_code", hasPermission ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter2.getInstance().reportLabel("label_external_permission", labelData, taskConfig);
        // If the default directory lookup throws, defaultDir stays null, so this method can return
        // null.
        try {
            defaultDir = DownloadUtils.getDefaultDir();
        } catch (Exception ignored) {
        }
        int storageMode = RemoteConfig.getStorageMode(downloadSettings);
        // Mode 4, or mode 2 without the storage permission, uses the internal files directory;
        // mode 3, or mode 1 without the permission, uses the app's external download directory.
        if (storageMode != 0) {
            // Worked cases: mode 2 with the permission reaches the inner test, matches neither
            // condition and returns defaultDir. Mode 1 without the permission returns the external
            // directory. Mode 3 with no external directory also falls back to defaultDir. Mode 0
            // skips both branches.
            if (storageMode != 4 && (hasPermission || storageMode != 2)) {
                if ((storageMode == 3 || !hasPermission && storageMode == 1) && !TextUtils.isEmpty(externalDownloadDir)) {
                    return externalDownloadDir;
                }
            } else {
                File filesDir = AppContextHolder.getContext().getFilesDir();
                // The directory is created if missing and checked again, so a failed mkdirs also
                // falls back to defaultDir.
                if (!filesDir.exists()) {
                    filesDir.mkdirs();
                }
                if (filesDir.exists()) {
                    return filesDir.getAbsolutePath();
                }
            }
        }
        return defaultDir;
    }

    public void setTaskId(long id) {
        this.taskId = id;
        // The snapshot must be non-null because isValid is called on it directly; retry state is
        // reset only for a valid configuration.
        this.taskConfig = DownloadTaskManager.getInstance().createSnapshot(id);
        if (this.taskConfig.isValid()) {
            JsonUtils2.resetRetryState();
        }
    }

    public void ensureCompletionCallback() {
        if (this.completionCallback == null) {
            // When fired, the installed callback reports status 2 for this task id with the final
            // DownloadInfo.
            this.completionCallback = new CompletionCallback() {
                @Override
                public void onComplete(DownloadInfo downloadInfo) {
                    EventReporter2.getInstance().reportStatus(getTaskId(DownloadTask.this), 2, downloadInfo);
                }
            };
        }
    }

    // Handles messages posted by MessageSender, which carry the download status in arg1.
    public void dispatchDownloadMessage(Message message, DownloadStatusHolder downloadStatus, Map<Integer, Object> map) {
        // Null messages and messages whose what is not 3 are ignored.
        if (message != null && message.what == 3) {
            DownloadInfo downloadInfo = (DownloadInfo) message.obj;
            int arg1 = message.arg1;
            int progress = 0;
            // The condition reduces to arg1 == 2, a progress message. On the first download this
            // dispatches the prepared event and clears the downloading flag set in startDownload;
            // reportFinished then runs for every progress message.
            if (arg1 != 1 && arg1 != 6 && arg1 == 2) {
                if (downloadInfo.isFirstDownload()) {
                    DownloadDispatcher2.getInstance().dispatchPrepared(this.taskConfig.request, this.taskConfig.strategy, this.taskConfig.observer);
                    downloadInfo.setDownloading(false);
                }
                EventReporter2.getInstance().reportFinished(downloadInfo);
            }
            // The holder is filled and reset before the loop, so every listener sees the same
            // state.
            downloadStatus.setDownloadInfo(downloadInfo);
            StatusMessages.resetStatus(downloadStatus);
            // Only groups 1, 2 and 3 trigger callbacks; any other group reaches no listener.
            int statusGroup = DownloadUtils.getStatusGroup(downloadInfo.getStatus());
            long totalBytes = downloadInfo.getTotalBytes();
            if (totalBytes > 0) {
                // The multiplication runs in long before the int cast. Example: 250 of 1000 bytes
                // gives 25000 / 1000 = 25. The completion callback fires on the first message with
                // a known total size.
                progress = (int) ((downloadInfo.getCurBytes() * 100) / totalBytes);
                if (this.completionCallback != null) {
                    this.completionCallback.onComplete(downloadInfo);
                    this.completionCallback = null;
                }
            }
            // Ensures the info listeners get onInfo only once per message, even though the check
            // sits inside the loop over every DownloadConfig2. If that list is empty, no info
            // listener is called.
            boolean infoDispatched = false;
            for (DownloadConfig2 listener : collectDownloadListeners(map)) {
                switch (statusGroup) {
                    case 1:
                        if (downloadInfo.getStatus() != 11) {
                            listener.onProgress(downloadStatus, StatusMessages.buildMessage(downloadInfo.getId(), progress));
                            break;
                        } else {
                            if (!infoDispatched) {
                                for (DownloadInfoListener infoListener : collectProgressListeners(map)) {
                                    infoListener.onInfo(downloadInfo);
                                }
                                infoDispatched = true;
                            }
                            break;
                        }
                    case 2:
                        listener.onWaiting(downloadStatus, StatusMessages.buildMessage(downloadInfo.getId(), progress));
                        break;
                    case 3:
                        // Within group 3: -4 calls onIdle and -1 calls onFailed. -3 calls onRetry
                        // when retry is enabled for the request and onPause when it is not. Any
                        // other status calls nothing.
                        if (downloadInfo.getStatus() != -4) {
                            if (downloadInfo.getStatus() != -1) {
                                if (downloadInfo.getStatus() != -3) {
                                    break;
                                } else if (!JsonUtils2.isRetryEnabled(this.taskConfig.request)) {
                                    listener.onPause(downloadStatus);
                                    break;
                                } else {
                                    listener.onRetry(downloadStatus);
                                    break;
                                }
                            } else {
                                listener.onFailed(downloadStatus);
                                break;
                            }
                        } else {
                            listener.onIdle();
                            break;
                        }
                }
            }
        }
    }

    /**
     * Grants at once, without asking, when the request's directory lies under the data directory
     * or under the parent of the external cache directory. An exception from that lookup, such as
     * a null cache directory, is ignored and leads to the permission check.
     */
    public void requestStoragePermission(@NonNull final PermissionCallback permissionCallback) {
        if (!TextUtils.isEmpty(this.taskConfig.request.getDownloadDir())) {
            String downloadDir = this.taskConfig.request.getDownloadDir();
            if (downloadDir.startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                permissionCallback.onGranted();
                return;
            }
            try {
                if (downloadDir.startsWith(AppContextHolder.getContext().getExternalCacheDir().getParent())) {
                    permissionCallback.onGranted();
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        ensureStoragePermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                permissionCallback.onGranted();
            }

            @Override
            public void onDenied(String permission) {
                // Shows a Chinese toast saying that storage permission was denied and should be
                // granted before downloading, reports action 1, then passes the denial on.
                AppContextHolder.getToaster().show(1, AppContextHolder.getContext(), getTaskConfig(DownloadTask.this).request, "您已禁止使用存储权限，请授权后再下载", null, 1);
                EventReporter2.getInstance().reportAction(getTaskId(DownloadTask.this), 1);
                permissionCallback.onDenied(permission);
            }
        });
    }

    /**
     * Unlike dispatchDownloadMessage, this switches on the raw status rather than on its group. An
     * empty list does nothing, and a null DownloadInfo or holder sends onIdle to every listener.
     */
    public void notifyListeners(DownloadInfo downloadInfo, DownloadStatusHolder downloadStatus, List<DownloadConfig2> list) {
        int progress;
        if (!list.isEmpty()) {
            if (downloadInfo == null || downloadStatus == null) {
                for (DownloadConfig2 listener : list) {
                    listener.onIdle();
                }
                return;
            }
            try {
                // A total of zero or less, an exception or a negative result all give a progress
                // of 0.
                if (downloadInfo.getTotalBytes() > 0) {
                    progress = (int) ((downloadInfo.getCurBytes() * 100) / downloadInfo.getTotalBytes());
                } else {
                    progress = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                progress = 0;
            }
            if (progress < 0) {
                progress = 0;
            }
            downloadStatus.setDownloadInfo(downloadInfo);
            StatusMessages.resetStatus(downloadStatus);
            for (DownloadConfig2 listener : list) {
                switch (downloadInfo.getStatus()) {
                    // -4 and 0 share handling: with retry enabled, the holder's status is
                    // rewritten to -3 before onRetry; otherwise the listener goes idle.
                    case -4:
                    case 0:
                        if (JsonUtils2.isRetryEnabled(this.taskConfig.request)) {
                            downloadStatus.status = -3;
                            listener.onRetry(downloadStatus);
                            break;
                        } else {
                            listener.onIdle();
                            break;
                        }
                    case -3:
                        if (JsonUtils2.isRetryEnabled(this.taskConfig.request)) {
                            listener.onRetry(downloadStatus);
                            break;
                        } else {
                            listener.onPause(downloadStatus);
                            break;
                        }
                    case -2:
                        listener.onWaiting(downloadStatus, StatusMessages.buildMessage(downloadInfo.getId(), progress));
                        break;
                    case -1:
                        listener.onFailed(downloadStatus);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                        listener.onProgress(downloadStatus, StatusMessages.buildMessage(downloadInfo.getId(), progress));
                        break;
                    // Listeners that also implement DownloadInfoListener get onInfo; the others
                    // get a progress update. Statuses not listed, such as 6, reach no listener.
                    case 11:
                        if (listener instanceof DownloadInfoListener) {
                            ((DownloadInfoListener) listener).onInfo(downloadInfo);
                            break;
                        } else {
                            listener.onProgress(downloadStatus, StatusMessages.buildMessage(downloadInfo.getId(), progress));
                            break;
                        }
                }
            }
        }
    }

    /**
     * Does nothing for a null request, a null DownloadInfo or an id of 0. The first chain reports
     * result 2 at most once: for -1 or -4, in quiet mode, or, when checkPolicy is set and
     * auto-retry is on, for -2 or -3. The switch can then report result 2 a second time.
     */
    public void handleDownloadStatus(DownloadInfo downloadInfo, boolean checkPolicy) {
        if (this.taskConfig.request != null && downloadInfo != null && downloadInfo.getId() != 0) {
            int status = downloadInfo.getStatus();
            if (status == -1 || status == -4) {
                EventReporter2.getInstance().reportResult(this.taskId, 2);
            } else if (DownloadLauncher.isQuietMode(taskConfig.request)) {
                EventReporter2.getInstance().reportResult(this.taskId, 2);
            } else if (checkPolicy && DownloadPolicy.getInstance().isAutoRetryEnabled() && (status == -2 || status == -3)) {
                EventReporter2.getInstance().reportResult(this.taskId, 2);
            }
            switch (status) {
                case -4:
                case -1:
                    // After a cancel or error, the one-shot completion callback is installed and
                    // the task is registered again with the manager under the download's id.
                    ensureCompletionCallback();
                    DownloadTaskManager.getInstance().addDownload(new DownloadTaskInfo(this.taskConfig.request, this.taskConfig.observer, this.taskConfig.strategy, downloadInfo.getId()));
                    return;
                case -3:
                    // With retry enabled, the retry state is reset and nothing is reported.
                    if (JsonUtils2.isRetryEnabled(this.taskConfig.request)) {
                        JsonUtils2.resetRetryState();
                        return;
                    }
                    EventReporter2.getInstance().reportStatus(this.taskId, 5, downloadInfo);
                    // Both branches return; the check only decides whether result 2 is also
                    // reported, when the network is limited and the policy does not allow the task
                    // to continue.
                    if (checkPolicy && DownloadPolicy.getInstance().isNetworkLimited() && !DownloadPolicy.getInstance().canContinue(this.taskId, this.taskConfig.request.getPolicyMode())) {
                        EventReporter2.getInstance().reportResult(this.taskId, 2);
                        return;
                    }
                    return;
                case -2:
                    EventReporter2.getInstance().reportStatus(this.taskId, 4, downloadInfo);
                    if (checkPolicy && DownloadPolicy.getInstance().isNetworkLimited() && !DownloadPolicy.getInstance().canContinue(this.taskId, this.taskConfig.request.getPolicyMode())) {
                        EventReporter2.getInstance().reportResult(this.taskId, 2);
                        return;
                    }
                    return;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                    // All active statuses report status 3 for this task.
                    EventReporter2.getInstance().reportStatus(this.taskId, 3, downloadInfo);
                    return;
                default:
                    return;
            }
        }
    }

    public final boolean shouldUseMarket(int linkMode) {
        // True only when the strategy mode is 2 and either linkMode is 2, or linkMode is 1 with
        // disable_lp_if_market set to 1. Example: mode 2, linkMode 1 and the flag 0 gives false.
        if ((this.taskConfig.strategy.getMode() != 2 || linkMode != 2) && (this.taskConfig.strategy.getMode() != 2 || linkMode != 1 || AppContextHolder.getConfigJson().optInt("disable_lp_if_market", 0) != 1)) {
            return false;
        }
        return true;
    }

    public boolean isDirectOnlyMode(boolean override) {
        // True only when the caller does not override and the strategy mode is 1.
        return !override && this.taskConfig.strategy.getMode() == 1;
    }

    public boolean tryLaunchPackage(Context context, int linkMode, boolean force) {
        // With retry enabled, the stored record for this download is removed and a direct launch
        // is attempted, whatever the linkMode.
        if (JsonUtils2.isRetryEnabled(this.taskConfig.request)) {
            DownloadTaskInfo download = DownloadTaskManager.getInstance().getDownload(this.taskConfig.id);
            if (download != null) {
                DownloadRecordManager.getInstance().removeRecord(download.getKey());
            }
            return MarketLauncher.launchDirect(this.taskConfig);
        }
        // Otherwise a market launch needs shouldUseMarket, a package name, and disable_market not
        // set to 1.
        if (!shouldUseMarket(linkMode) || TextUtils.isEmpty(this.taskConfig.request.getPackageName()) || AppContextHolder.getConfigJson().optInt("disable_market") == 1) {
            return false;
        }
        return MarketLauncher.launchMarket(this.taskConfig, linkMode);
    }

    @Override
    public void dispatch(Message message) {
    }

    @Nullable
    public String getExternalDownloadDir() {
        // Returns null when the app's external download directory is unavailable or cannot be
        // created.
        File externalFilesDir = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            return null;
        }
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        if (externalFilesDir.exists()) {
            return externalFilesDir.getAbsolutePath();
        }
        return null;
    }

    /**
     * Calls onGranted at once when the permission is already held and otherwise asks through
     * PermissionUtils. A null callback is allowed and simply gets no notification.
     */
    public final void ensureStoragePermission(final PermissionCallback callback) {
        if (PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        PermissionUtils.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.RequestCallback() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(String permission) {
                if (callback != null) {
                    callback.onDenied(permission);
                }
            }
        });
    }

    public void reportFileStatus(DownloadInfo downloadInfo) {
        // Reports only in quiet mode and only once until onDownloadFinished clears the flag. The
        // value is 1 when the target path passes isValidFileName, and 2 otherwise, including for a
        // null DownloadInfo.
        if (DownloadLauncher.isQuietMode(taskConfig.request) && !statusReported) {
            int fileStatus = 2;
            if (downloadInfo != null && JsonUtils2.isValidFileName(downloadInfo.getTargetFilePath())) {
                fileStatus = 1;
            }
            EventReporter2.getInstance().reportField("file_status", fileStatus, this.taskConfig);
            this.statusReported = true;
        }
    }

    public final boolean isResumeSupported() {
        return this.taskConfig.strategy.isEnabled();
    }

    public boolean needsRedownload(DownloadInfo downloadInfo) {
        // The two checks need opposite values of isRetryEnabled, so at most one of them can be
        // true: status -3 with retry off, or retry on with a fallback-allowing policy.
        return isRetryableFailure(downloadInfo) || isMarketFallback();
    }

    public final boolean isEnabledForTask() {
        // Passed to enqueue in startDownload; it needs a non-empty package name and URL and an
        // enabled strategy.
        return hasValidUrlAndName() && isResumeSupported();
    }

    public final boolean hasValidUrlAndName() {
        return this.taskConfig.request != null && !TextUtils.isEmpty(this.taskConfig.request.getPackageName()) && !TextUtils.isEmpty(this.taskConfig.request.getUrl());
    }

    public final boolean isRetryableFailure(DownloadInfo downloadInfo) {
        return isStatusRetry(downloadInfo) && !JsonUtils2.isRetryEnabled(this.taskConfig.request);
    }

    public final boolean isMarketFallback() {
        return JsonUtils2.isRetryEnabled(this.taskConfig.request) && DownloadLauncher.isFallbackAllowed(this.taskConfig.strategy.getPolicy());
    }

    public final boolean isStatusRetry(DownloadInfo downloadInfo) {
        return downloadInfo != null && downloadInfo.getStatus() == -3;
    }
}
