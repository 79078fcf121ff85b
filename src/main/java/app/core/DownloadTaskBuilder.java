/*
 * Collects the settings and callbacks for one download: most setters pass values to a
 * DownloadInfo.Builder, while the others store handler objects that the engine reads back through
 * getters. start() builds the DownloadInfo from that builder and reports it as new when the
 * download cache has no info under its id. It may then install a default retry policy, and finally
 * hands the task to DownloadManager2. Listeners are kept in three SparseArrays, one per MAIN, SUB
 * and NOTIFICATION group, each keyed by an int. Alongside them sit a map holding one current
 * listener per group and a reverse map from key to group. putListener, mergeFrom, restoreListeners
 * and removeListener change a listener array only while holding that array's own lock, and the
 * later block of members delegates to the earlier ones.
 */
package app.core;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadTaskBuilder {

    /* 以group作为key 对应的downloadCallback 作为value缓存 */
    public final Map<com.ss.android.socialbase.downloader.constants.g, DownloadCallback2> taskByGroup = new ConcurrentHashMap();
    /* 以downloadId作为key 对应的group分组 作为value缓存 与上面那个作用相反 方便查找 */
    public final SparseArray<com.ss.android.socialbase.downloader.constants.g> groupByTaskId = new SparseArray<>();
    /* 是否为相同任务 */
    public boolean reusingSameTask = false;
    /* 拦截器 */
    public final List<DownloadCallback> interceptors = new ArrayList();
    // DownloadInfo 内部构造器
    public DownloadInfo.Builder infoBuilder = new DownloadInfo.Builder();
    // 下载信息体
    public DownloadInfo downloadInfo;
    // 业务响应方法
    public DownloadEventListener progressListener;
    /**
     * These handler fields are only stored by setters and returned by getters, except that
     * retryPolicy may be overwritten by applyDefaultRetryPolicy and connectionFactory is passed to
     * the error reporter in addListenerToRunningTask.
     */
    public LocalCounter retryPolicy;
    public LocalTaskCallback downloadChecker;
    // 下载业务选项回调
    public ResponseHandler2 optionProvider;
    public FileSaver connectionFactory;
    public LocalStringListFilter fileNameProvider;
    public ChunkRangeProvider networkMonitor;
    public DownloadNotifier taskInterceptor;
    // 按分组保存的回调列表
    public final SparseArray<DownloadCallback2> mainListeners = new SparseArray<>();
    public final SparseArray<DownloadCallback2> subListeners = new SparseArray<>();
    public final SparseArray<DownloadCallback2> notificationListeners = new SparseArray<>();

    public ConnectionFactory sizeChecker;
    public LocalBoolProvider interruptRule;
    public DownloadFilter retryHandler;

    public DownloadTaskBuilder() {}

    /**
     * Wraps an existing DownloadInfo but leaves infoBuilder empty, so a later start() replaces
     * that info with one built only from setters called afterwards.
     */
    public DownloadTaskBuilder(DownloadInfo info) {
        this();
        downloadInfo = info;
    }

    /**
     * True only when there is a DownloadInfo and its show-notification flag is set; this is the
     * same test needNotification makes.
     */
    public boolean isTaskActive() {
        return downloadInfo != null && downloadInfo.isShowNotification();
    }

    /**
     * Puts every entry of from into to under the same key, overwriting existing keys and copying
     * null values unchanged; it does nothing if either array is null. It takes no lock, so
     * mergeFrom holds the target's lock before calling it.
     */
    public final void copyListeners(SparseArray from, SparseArray to) {
        if (from != null && to != null) {
            int size = from.size();
            for (int i = 0; i < size; i++) {
                int keyAt = from.keyAt(i);
                to.put(keyAt, from.get(keyAt));
            }
        }
    }

    /**
     * Null is ignored, and an interceptor already in the list by equals is not added again, so
     * each one keeps the position of its first addition. Returns this for chaining.
     */
    public DownloadTaskBuilder addInterceptor(DownloadCallback downloadCallback) {
        synchronized (interceptors) {
            if (downloadCallback != null) {
                if (!interceptors.contains(downloadCallback)) {
                    interceptors.add(downloadCallback);
                }
            }
        }
        return this;
    }

    /**
     * When setAsCurrent is true, the callback also becomes the group's current one, and the id is mapped to
     * the group. group must then be non-null, because ConcurrentHashMap rejects null keys. For a
     * group with no listener array, the method stops after that mapping.
     */
    public void putListener(int downloadId, DownloadCallback2 downloadCallback, com.ss.android.socialbase.downloader.constants.g group, boolean setAsCurrent) {

        // A null callback changes nothing, not even the group's current listener.
        if (downloadCallback == null) {
            return;
        }
        if (setAsCurrent) {
            if (taskByGroup != null) {
                taskByGroup.put(group, downloadCallback);
                synchronized (groupByTaskId) {
                    groupByTaskId.put(downloadId, group);
                }
            }
        }
        // For MAIN, SUB or NOTIFICATION, the callback is stored under downloadId and replaces any
        // listener already at that key.
        SparseArray<DownloadCallback2> listenersByGroup = getListenersByGroup(group);
        if (listenersByGroup == null) {
            return;
        }
        synchronized (listenersByGroup) {
            listenersByGroup.put(downloadId, downloadCallback);
        }
    }

    /**
     * Used when the same task is already downloading. MAIN and SUB listeners are passed to the
     * manager with false, then error 1003 is reported with the connection factory and this task's
     * info. NOTIFICATION listeners are not touched.
     */
    public void addListenerToRunningTask() {
        DownloaderLogger.debug("DownloadTask", "same task just tryDownloading, so add listener in last task instead of tryDownload");
        removeListeners(com.ss.android.socialbase.downloader.constants.g.MAIN);
        removeListeners(com.ss.android.socialbase.downloader.constants.g.SUB);
        DownloadErrorReporter.reportError(connectionFactory, downloadInfo, new BaseException(1003, "has another same task, add Listener to old task"), 0);
    }

    /**
     * 设置自动延续断点下载
     */
    public DownloadTaskBuilder setAutoResume(boolean autoResume) {
        this.infoBuilder.autoResume(autoResume);
        return this;
    }


    /**
     * group must be MAIN, SUB or NOTIFICATION, since the array returned for it is locked on. Each
     * non-null listener is passed to DownloadManager2.notifyTaskChanged with this task's id and
     * false while the array is locked. The entries stay in the array.
     */
    public final void removeListeners(com.ss.android.socialbase.downloader.constants.g group) {

        SparseArray<DownloadCallback2> listParam = getListenersByGroup(group);
        synchronized (listParam) {
            for (int i = 0; i < listParam.size(); i++) {
                int keyAt = listParam.keyAt(i);
                DownloadCallback2 listener = listParam.get(keyAt);
                if (listener != null) {
                    DownloadManager2.getInstance().notifyTaskChanged(getDownloadId(), listener, group, false);
                }
            }
        }
    }

    /* 重试次数 */
    public DownloadTaskBuilder setRetryCount(int retryCount) {
        infoBuilder.retryCount(retryCount);
        return this;
    }

    /* 备用的下载连列表路 */
    public DownloadTaskBuilder setBackupUrls(List<String> backUpUrlList) {
        infoBuilder.backupUrls(backUpUrlList);
        return this;
    }

    /* 设置一些扩展配置 */
    public DownloadTaskBuilder setOptionProvider(ResponseHandler2 ResponseHandler) {
        optionProvider = ResponseHandler;
        return this;
    }

    public DownloadTaskBuilder setRetryPolicy(LocalCounter callBack) {
        retryPolicy = callBack;
        return this;
    }

    // 合并另一个任务的回调 listener
    public void mergeFrom(DownloadTaskBuilder taskBuilder) {
        // Takes the other task's current listener for a group only where this task has none, so
        // this task's own current listeners win.
        for (Map.Entry<com.ss.android.socialbase.downloader.constants.g, DownloadCallback2> next : taskBuilder.taskByGroup.entrySet()) {
            if (next == null || this.taskByGroup.containsKey(next.getKey())) {
                continue;
            }
            this.taskByGroup.put(next.getKey(), next.getValue());
        }
        // For each group, removing the other task's keys and then copying its entries lets the
        // other task's listener win at any shared key. Example: this MAIN {1:A, 2:B} merged with
        // other {2:C, 3:D} gives {1:A, 2:C, 3:D}. An empty group in the other task is skipped
        // entirely.
        try {
            if (taskBuilder.mainListeners.size() != 0) {
                synchronized (this.mainListeners) {
                    subtractListeners(this.mainListeners, taskBuilder.mainListeners);
                    copyListeners(taskBuilder.mainListeners, this.mainListeners);
                }
            }
            if (taskBuilder.subListeners.size() != 0) {
                synchronized (this.subListeners) {
                    subtractListeners(this.subListeners, taskBuilder.subListeners);
                    copyListeners(taskBuilder.subListeners, this.subListeners);
                }
            }
            if (taskBuilder.notificationListeners.size() != 0) {
                synchronized (this.notificationListeners) {
                    subtractListeners(this.notificationListeners, taskBuilder.notificationListeners);
                    copyListeners(taskBuilder.notificationListeners, this.notificationListeners);
                }
            }
        } catch (Throwable th) {
            // The exception is printed and swallowed, so groups after the failing one are not
            // merged and the call still returns normally.
            th.printStackTrace();
        }
    }

    public DownloadTaskBuilder setProgressListener(DownloadEventListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * After this call, target holds exactly source's non-null entries. No lock is taken, so
     * restoreListeners locks target first. Passing the same array as both arguments leaves it
     * empty, because target is cleared before source is read.
     */
    public final void replaceListeners(SparseArray<DownloadCallback2> target, SparseArray<DownloadCallback2> source) {

        target.clear();
        for (int i = 0; i < source.size(); i++) {
            int keyAt = source.keyAt(i);
            DownloadCallback2 listener = source.get(keyAt);
            if (listener != null) {
                target.put(keyAt, listener);
            }
        }
    }

    public DownloadTaskBuilder setDownloadChecker(LocalTaskCallback iDownloadCheckFirst) {
        downloadChecker = iDownloadCheckFirst;
        return this;
    }

    // 任务开始
    public int start() {
        // Each call builds a fresh DownloadInfo from infoBuilder, replacing any info given to the
        // constructor.
        downloadInfo = infoBuilder.build();
        // The task is reported as new only when the download cache holds no info under the built
        // id.
        if (DownloadComponentManager.getDownloadCache().getDownloadInfo(downloadInfo.getId()) == null) {
            DownloadErrorReporter.reportNewTask(this, null, 0);
        }
        // This must come after the build, because applyDefaultRetryPolicy reads the retry delay
        // from downloadInfo.
        applyDefaultRetryPolicy();
        DownloadManager2.getInstance().startDownload(this);
        // If downloadInfo is null once the manager returns, 0 is returned, the same value
        // getDownloadId uses when there is no info.
        if (downloadInfo == null) {
            return 0;
        }
        return downloadInfo.getId();
    }

    public DownloadTaskBuilder setEnqueueType(com.ss.android.socialbase.downloader.constants.f enqueueType) {
        this.infoBuilder.enqueueType(enqueueType);
        return this;
    }

    public DownloadTaskBuilder setExtraJson(JSONObject extraJson) {
        this.infoBuilder.extraJson(extraJson);
        return this;
    }

    public DownloadTaskBuilder setChunkCount(int chunkCount) {
        this.infoBuilder.chunkCount(chunkCount);
        return this;
    }

    public DownloadTaskBuilder setSizeChecker(ConnectionFactory iDownloadHttpService) {
        this.sizeChecker = iDownloadHttpService;
        return this;
    }

    public DownloadTaskBuilder setExtra(String extra) {
        this.infoBuilder.extra(extra);
        return this;
    }

    public DownloadTaskBuilder setExpectedSize(long size) {
        this.infoBuilder.expectedSize(size);
        return this;
    }

    public DownloadTaskBuilder setHeaders(List<com.ss.android.socialbase.downloader.model.c> headers) {
        this.infoBuilder.headers(headers);
        return this;
    }

    public DownloadTaskBuilder setRetryStatusCodes(int[] retryStatusCodes) {
        this.infoBuilder.retryStatusCodes(retryStatusCodes);
        return this;
    }

    public DownloadTaskBuilder setAllowResume(boolean allowResume) {
        infoBuilder.allowResume(allowResume);
        return this;
    }

    public DownloadTaskBuilder setFileNameProvider(LocalStringListFilter uniqueName) {
        this.fileNameProvider = uniqueName;
        return this;
    }

    public ResponseHandler2 getOptionProvider() {
        return optionProvider;
    }

    public DownloadEventListener getProgressListener() {
        return progressListener;
    }

    public LocalCounter getRetryPolicy() {
        return retryPolicy;
    }

    public LocalTaskCallback getDownloadChecker() {
        return this.downloadChecker;
    }

    /**
     * An index past the end gives null, but a negative index reaches List.get and throws
     * IndexOutOfBoundsException.
     */
    public DownloadCallback getInterceptor(int index) {
        synchronized (this.interceptors) {
            return index < this.interceptors.size() ? this.interceptors.get(index) : null;
        }
    }

    public DownloadFilter getRetryHandler() {
        return retryHandler;
    }

    /**
     * index counts positions in ascending key order, not keys: with keys 7 and 42, index 1 gives
     * the listener stored under 42. The result is null for a group without an array, a negative
     * index or an index past the end.
     */
    public DownloadCallback2 getListenerAt(com.ss.android.socialbase.downloader.constants.g downloadListenerGroup, int index) {

        SparseArray<DownloadCallback2> listeners = getListenersByGroup(downloadListenerGroup);
        if (listeners == null || index < 0) {
            return null;
        }
        synchronized (listeners) {
            return index < listeners.size() ? listeners.get(listeners.keyAt(index)) : null;
        }
    }

    /**
     * Returns the list itself, so changes made by a caller alter this task's interceptors.
     * addInterceptor and getInterceptor lock on this same list.
     */
    @NonNull
    public List<DownloadCallback> getInterceptors() {
        return this.interceptors;
    }

    /**
     * removeListeners passes this id to the manager, so it is 0 there if the task has no info yet.
     */
    public int getDownloadId() {
        return this.downloadInfo == null ? 0 : this.downloadInfo.getId();
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    // 指定分组的回调数量
    public int getListenerCount(com.ss.android.socialbase.downloader.constants.g list) {

        // A group with no listener array counts as 0 instead of failing.
        SparseArray<DownloadCallback2> listeners = getListenersByGroup(list);
        if (listeners == null) {
            return 0;
        }
        synchronized (listeners) {
            return listeners.size();
        }
    }

    // 按分组返回对应的回调列表
    public SparseArray<DownloadCallback2> getListenersByGroup(com.ss.android.socialbase.downloader.constants.g group) {

        // Groups are compared by identity with the three constants. Any other value, including
        // null, gives null, which callers must handle.
        if (group == com.ss.android.socialbase.downloader.constants.g.MAIN) {
            return mainListeners;
        }
        if (group == com.ss.android.socialbase.downloader.constants.g.SUB) {
            return subListeners;
        }
        if (group == com.ss.android.socialbase.downloader.constants.g.NOTIFICATION) {
            return notificationListeners;
        }
        return null;
    }

    public LocalStringListFilter getFileNameProvider() {
        return fileNameProvider;
    }

    public ConnectionFactory getSizeChecker() {
        return this.sizeChecker;
    }

    public LocalBoolProvider getInterruptRule() {
        return this.interruptRule;
    }

    public FileSaver getConnectionFactory() {
        return this.connectionFactory;
    }

    public DownloadTaskBuilder setIgnoreSizeCheck(boolean ignoreSizeCheck) {
        this.infoBuilder.oo000o(ignoreSizeCheck);
        return this;
    }

    public ChunkRangeProvider getNetworkMonitor() {
        return this.networkMonitor;
    }

    public DownloadNotifier getTaskInterceptor() {
        return taskInterceptor;
    }

    public DownloadCallback2 getListener(com.ss.android.socialbase.downloader.constants.g listGroup) {
        // Returns the group's current listener or null. A null group throws, because
        // ConcurrentHashMap.get rejects null keys.
        return taskByGroup.get(listGroup);
    }

    public DownloadTaskBuilder setReferer(String referer) {
        infoBuilder.o00Ooo(referer);
        return this;
    }

    public boolean isReusingSameTask() {
        return reusingSameTask;
    }

    /**
     * The listener's hashCode is its key, so adding the same listener again just replaces itself,
     * while two different listeners with equal hash codes keep only the later one.
     */
    public DownloadTaskBuilder addMainListener(DownloadCallback2 listener) {
        if (listener == null) {
            return this;
        }
        return putMainListener(listener.hashCode(), listener);
    }

    /**
     * Besides storing the callback under downloadId, this always makes it MAIN's current listener
     * and maps the key to MAIN, so the last call is the current one.
     */
    public DownloadTaskBuilder putMainListener(int downloadId, DownloadCallback2 downloadCallback) {
        if (downloadCallback != null) {
            synchronized (mainListeners) {
                mainListeners.put(downloadId, downloadCallback);
            }
            taskByGroup.put(com.ss.android.socialbase.downloader.constants.g.MAIN, downloadCallback);
            synchronized (groupByTaskId) {
                groupByTaskId.put(downloadId, com.ss.android.socialbase.downloader.constants.g.MAIN);
            }
        }
        return this;
    }

    public DownloadTaskBuilder setThreadCount(int threadCount) {
        infoBuilder.threadCount(threadCount);
        return this;
    }

    public DownloadTaskBuilder setFileName(String fileName) {
        infoBuilder.referer(fileName);
        return this;
    }

    public DownloadTaskBuilder setMimeType(String mimeType) {
        infoBuilder.mimeType(mimeType);
        return this;
    }

    /* 设置断链重试延迟时间 */
    public DownloadTaskBuilder setRetryDelay(int retryDelay) {
        infoBuilder.retryDelay(retryDelay);
        return this;
    }

    public DownloadTaskBuilder setConnectionFactory(FileSaver iFactoryConnection) {
        connectionFactory = iFactoryConnection;
        return this;
    }

    /* 设置请求头etag */
    public DownloadTaskBuilder setEtag(String etag) {
        infoBuilder.eTag(etag);
        return this;
    }

    /* 设置文件名 */
    public DownloadTaskBuilder setName(String name) {
        infoBuilder.name(name);
        return this;
    }

    public DownloadTaskBuilder setSupportPartial(boolean supportPartial) {
        this.infoBuilder.supportPartial(supportPartial);
        return this;
    }

    public DownloadTaskBuilder setForceReplace(boolean forceReplace) {
        this.infoBuilder.forceReplace(forceReplace);
        return this;
    }

    public DownloadTaskBuilder setSkipNetworkCheck(boolean skipNetworkCheck) {
        this.infoBuilder.skipNetworkCheck(skipNetworkCheck);
        return this;
    }

    public DownloadTaskBuilder setNeedMd5Check(boolean needMd5Check) {
        infoBuilder.needMd5Check(needMd5Check);
        return this;
    }

    public DownloadTaskBuilder setRealtimeSpeed(boolean realtimeSpeed) {
        infoBuilder.realtimeSpeed(realtimeSpeed);
        return this;
    }

    public void setReusingSameTask(boolean reusingSameTask) {
        this.reusingSameTask = reusingSameTask;
    }

    public void setTaskInterceptor(DownloadNotifier iDownloadReceiver) {
        this.taskInterceptor = iDownloadReceiver;
    }

    public DownloadTaskBuilder setSilentMode(boolean silent) {
        infoBuilder.silent(silent);
        return this;
    }

    public DownloadTaskBuilder setDownloadSpeedLimit(long downloadSpeedLimit) {
        infoBuilder.speedLimit(downloadSpeedLimit);
        return this;
    }

    /**
     * Works like putMainListener for the SUB group: the callback is stored under downloadId,
     * becomes SUB's current listener, and the key is mapped to SUB.
     */
    public DownloadTaskBuilder putSubListener(int downloadId, DownloadCallback2 downloadCallback) {
        if (downloadCallback != null) {
            synchronized (subListeners) {
                subListeners.put(downloadId, downloadCallback);
            }
            taskByGroup.put(com.ss.android.socialbase.downloader.constants.g.SUB, downloadCallback);
            synchronized (groupByTaskId) {
                groupByTaskId.put(downloadId, com.ss.android.socialbase.downloader.constants.g.SUB);
            }
        }
        return this;
    }

    public DownloadTaskBuilder setTitle(String title) {
        infoBuilder.title(title);
        return this;
    }

    public DownloadTaskBuilder setUrl(String url) {
        infoBuilder.url(url);
        return this;
    }

    /**
     * The named group's array is emptied and refilled with the non-null entries of listeners under
     * that array's own lock. A null argument or any other group changes nothing, and taskByGroup
     * and groupByTaskId are never touched here.
     */
    public void restoreListeners(SparseArray<DownloadCallback2> listeners, com.ss.android.socialbase.downloader.constants.g downloadListenerGroup) {

        if (listeners == null) {
            return;
        }

        try {
            if (downloadListenerGroup == com.ss.android.socialbase.downloader.constants.g.MAIN) {
                synchronized (this.mainListeners) {
                    this.replaceListeners(this.mainListeners, listeners);
                }
            } else if (downloadListenerGroup == com.ss.android.socialbase.downloader.constants.g.SUB) {
                synchronized (this.subListeners) {
                    this.replaceListeners(this.subListeners, listeners);
                }
            } else if (downloadListenerGroup == com.ss.android.socialbase.downloader.constants.g.NOTIFICATION) {
                synchronized (this.notificationListeners) {
                    this.replaceListeners(this.notificationListeners, listeners);
                }
            }
        } catch (Throwable th) {
            // Any exception during the copy is printed and swallowed, so the group's array may be
            // left partly filled.
            th.printStackTrace();
        }
    }

    public DownloadTaskBuilder setInterruptRule(LocalBoolProvider iDownloadInterruptParam) {
        this.interruptRule = iDownloadInterruptParam;
        return this;
    }

    public DownloadTaskBuilder setKeepPartial(boolean keepPartial) {
        this.infoBuilder.keepPartial(keepPartial);
        return this;
    }

    public DownloadTaskBuilder setAutoDeleteFailed(boolean autoDeleteFailed) {
        this.infoBuilder.autoDeleteFailed(autoDeleteFailed);
        return this;
    }

    public DownloadTaskBuilder setRetryHandler(DownloadFilter retryHandler) {
        this.retryHandler = retryHandler;
        return this;
    }

    public DownloadTaskBuilder setDownloadInterceptor(DownloadNotifier iDownloadReceiver) {
        this.taskInterceptor = iDownloadReceiver;
        return this;
    }

    public DownloadTaskBuilder setPackageName(String packageName) {
        this.infoBuilder.packageName(packageName);
        return this;
    }

    public DownloadTaskBuilder setDirectRead(boolean directRead) {
        this.infoBuilder.directRead(directRead);
        return this;
    }

    /**
     * Keyed by hashCode like addMainListener, so the listener becomes NOTIFICATION's current one
     * as well.
     */
    public DownloadTaskBuilder addNotificationListener(DownloadCallback2 listener) {
        if (listener == null) {
            return this;
        }
        putNotificationListener(listener.hashCode(), listener);
        return this;
    }

    /**
     * Each element goes through addInterceptor, so nulls and duplicates are skipped; a null or
     * empty list does nothing.
     */
    public DownloadTaskBuilder addInterceptors(List<DownloadCallback> list) {
        if (list != null && !list.isEmpty()) {
            for (DownloadCallback interceptor : list) {
                addInterceptor(interceptor);
            }
        }
        return this;
    }

    public DownloadTaskBuilder setSavePath(String savePath) {
        this.infoBuilder.savePath(savePath);
        return this;
    }

    public DownloadTaskBuilder setEncoding(String encoding) {
        this.infoBuilder.Ooooooo(encoding);
        return this;
    }

    public DownloadTaskBuilder setNetworkMonitor(ChunkRangeProvider iChunkAdjustCalculator) {
        this.networkMonitor = iChunkAdjustCalculator;
        return this;
    }

    public DownloadTaskBuilder setAllowRetry(boolean allowRetry) {
        this.infoBuilder.allowRetry(allowRetry);
        return this;
    }

    /**
     * Removes from target every key present in removed, whatever the values under those keys. No
     * lock is taken, so mergeFrom locks the target first.
     */
    public final void subtractListeners(SparseArray target, SparseArray removed) {
        if (target != null && removed != null) {
            int size = removed.size();
            for (int i = 0; i < size; i++) {
                target.remove(removed.keyAt(i));
            }
        }
    }

    public void removeListener(int downloadId, DownloadCallback2 downloadCallback, com.ss.android.socialbase.downloader.constants.g group, boolean removeAll) {

        SparseArray<DownloadCallback2> listenersByGroup = getListenersByGroup(group);
        // For a group without a listener array, only the current listener can be dropped, and only
        // when removeAll is true.
        if (listenersByGroup == null) {
            if (removeAll && taskByGroup.containsKey(group)) {
                taskByGroup.remove(group);
            }
            return;
        }
        synchronized (listenersByGroup) {
            DownloadCallback2 listener = downloadCallback;
            // With removeAll, the group's current listener, if any, replaces the passed callback
            // and is removed from taskByGroup. Then only the first entry holding that same object
            // is removed, since SparseArray.indexOfValue compares with ==. groupByTaskId is not
            // updated on this path.
            if (removeAll) {
                if (taskByGroup.containsKey(group)) {
                    listener = taskByGroup.get(group);
                    taskByGroup.remove(group);
                }
                if (listener != null) {
                    int i = listenersByGroup.indexOfValue(listener);
                    if (i >= 0 && i < listenersByGroup.size()) {
                        listenersByGroup.removeAt(i);
                        return;
                    }
                    return;
                }
                return;
            }
            // Otherwise the entry at downloadId is removed. If that key maps to a group that still
            // has a current listener, both that listener and the key's mapping are dropped,
            // whichever listener is current.
            listenersByGroup.remove(downloadId);
            synchronized (groupByTaskId) {
                com.ss.android.socialbase.downloader.constants.g group2 = groupByTaskId.get(downloadId);
                if (group2 != null && taskByGroup.containsKey(group2)) {
                    taskByGroup.remove(group2);
                    groupByTaskId.remove(downloadId);
                }
            }
        }
    }

    public DownloadTaskBuilder setWriteBufferSize(int writeBufferSize) {
        infoBuilder.writeBufferSize(writeBufferSize);
        return this;
    }

    /**
     * Works like putMainListener for the NOTIFICATION group, so the last call decides
     * NOTIFICATION's current listener.
     */
    public DownloadTaskBuilder putNotificationListener(int downloadId, DownloadCallback2 downloadCallback) {
        if (downloadCallback != null) {
            synchronized (notificationListeners) {
                notificationListeners.put(downloadId, downloadCallback);
            }

            taskByGroup.put(com.ss.android.socialbase.downloader.constants.g.NOTIFICATION, downloadCallback);
            synchronized (groupByTaskId) {
                groupByTaskId.put(downloadId, com.ss.android.socialbase.downloader.constants.g.NOTIFICATION);
            }
        }
        return this;
    }

    // 下载信息中对应值大于 0 时使用始终返回 1 的策略
    public final void applyDefaultRetryPolicy() {
        // Runs only when the built info has a positive retry delay, and then replaces any policy
        // set with setRetryPolicy. With a delay of 0 or less, the caller's policy, possibly null,
        // is kept. The installed calculate ignores remainingTime.
        if (downloadInfo.getRetryDelay() > 0) {
            setRetryPolicy(new LocalCounter() {
                @Override
                public int calculate(long remainingTime) {
                    return 1;
                }
            });
        }
    }

    public DownloadTaskBuilder setAllowOverwrite(boolean allowOverwrite) {
        infoBuilder.allowOverwrite(allowOverwrite);
        return this;
    }

    // Members the engine calls on a task.

    public boolean needDelayStart;
    /**
     * needDelayStart() returns the field above, and setProcessChanged writes this one.
     */
    public boolean processChanged;

    /**
     * The last argument reaches putListener as setAsCurrent. True makes the listener its group's
     * current one and maps listenerId to that group.
     */
    public void addListener(int listenerId, DownloadCallback2 listener, com.ss.android.socialbase.downloader.constants.g group, boolean wifiRequired) {
        putListener(listenerId, listener, group, wifiRequired);
    }

    /**
     * The listener of that id replaces the one there was.
     */
    public void updateListener(int listenerId, DownloadCallback2 listener, com.ss.android.socialbase.downloader.constants.g group, boolean wifiRequired) {
        putListener(listenerId, listener, group, wifiRequired);
    }

    public void addListenerToSameTask() {
        addListenerToRunningTask();
    }

    /**
     * Same as mergeFrom: the other task's entries win per key in the listener arrays, while this
     * task's current listeners win in taskByGroup.
     */
    public void copyListeners(DownloadTaskBuilder task) {
        mergeFrom(task);
    }

    public SparseArray<DownloadCallback2> getListeners(com.ss.android.socialbase.downloader.constants.g group) {
        return getListenersByGroup(group);
    }

    public void restoreListeners(SparseArray<DownloadCallback2> listeners, com.ss.android.socialbase.downloader.constants.ListenerType type) {
        // The type is turned into a group by passing its ordinal to DeviceUtils.getListenerType,
        // and is then handled like the group overload.
        restoreListeners(listeners, DeviceUtils.getListenerType(type.ordinal()));
    }

    public DownloadTaskBuilder setBackupListener(DownloadCallback2 listener) {
        // A non-null listener is added to MAIN under its hashCode and becomes MAIN's current
        // listener; null leaves the task unchanged.
        return listener == null ? this : addMainListener(listener);
    }

    public DownloadFilter getFilter() {
        return getRetryHandler();
    }

    public DownloadNotifier getNotifier() {
        return getTaskInterceptor();
    }

    public void setNotifier(DownloadNotifier notifier) {
        setTaskInterceptor(notifier);
    }

    /**
     * The task's monitor, told its errors.
     */
    public FileSaver getMonitor() {
        return getConnectionFactory();
    }

    /**
     * Returns the same object as getConnectionFactory, through getMonitor.
     */
    public FileSaver getReportListener() {
        return getMonitor();
    }

    public boolean needNotification() {
        // Gives the same result as isTaskActive: false when there is no info, otherwise the info's
        // show-notification flag.
        return downloadInfo != null && downloadInfo.isShowNotification();
    }

    public boolean needDelayStart() {
        return needDelayStart;
    }

    public void setProcessChanged(boolean processChanged) {
        this.processChanged = processChanged;
    }
}
