/*
 * Collects the options for one download request as public fields with defaults, plus fluent
 * setters that return the same builder so calls chain, and plain getters. It only holds state:
 * nothing here validates values or starts a download, so whatever consumes the request reads the
 * values back through the getters or the fields. Among the setters, only addInterceptor does more
 * than assign; it locks the shared interceptor list and drops null or repeated entries. Several
 * fields have getters but no setter and must be assigned directly.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DownloadRequestBuilder {

    /**
     * No setter; assign directly. Unlike context, this keeps the caller's Activity itself, so a
     * builder that is held keeps that Activity reachable.
     */
    public Activity activity;
    /**
     * setBackupUrls stores the caller's list reference, so later changes to that list show up
     * here.
     */
    public List<String> backupUrls;
    public String fileName;
    public String description;
    public String savePath;
    public List<com.ss.android.socialbase.downloader.model.c> headers;
    /**
     * No setter; assign directly. getNotificationListener returns it, and backupListener is a
     * separate callback with its own setter.
     */
    public DownloadCallback2 notificationListener;
    public DownloadCallback2 backupListener;
    public String mimeType;
    public ConnectionFactory connectionFactory;
    public boolean needHttpsToHttpRetry;
    public ResponseHandler2 urlProvider;
    public String packageName;
    public TaskMonitor taskMonitor;
    /**
     * No setter; assign directly. Null until assigned, since no default is given.
     */
    public ChunkRangeProvider chunkRangeProvider;
    public boolean zipfile;
    public boolean superTask;
    /**
     * Set by setTotalSize and separate from expectedFileSize, which has no setter; the two are
     * never synced here.
     */
    public long totalSize;
    public String cacheKey;
    public boolean saveFileName;
    public int priority;
    public boolean autoResume;
    /**
     * Kept as the raw string passed to setRetryDelayTimeArray; nothing in this class parses it.
     */
    public String retryDelayTimeArray;
    public DownloadEngine downloadEngine;
    public boolean needRetryDelay;
    public boolean metered;
    public boolean needReuseRunnable;
    public int threadCount;
    /**
     * Read by getMonitor; fileHandler below has the same type but is a different field.
     */
    public FileSaver monitor;
    public DownloadEventListener eventListener;
    public DownloadFilter errorHandler;
    public TaskResultListener resultListener;
    public DownloadWriteHandler writeHandler;
    public boolean backgroundAllowed;
    public boolean resumable;
    public String extra;
    public int backupUrlRetryCount;
    public long expectedFileSize;
    public int retryCount;
    public String referer;
    /**
     * No setter; getRanges hands out this array itself, so writes to it change the request.
     */
    public int[] ranges;
    public JSONObject extraJson;

    /**
     * From here the fields start with non-zero defaults: a builder that sets nothing still has
     * chunkedDownload, resumeSupported, showNotification, needHeadConnection and saveMeta true,
     * maxSpeed 5 and maxRetry 150.
     */
    public boolean chunkedDownload = true;
    public boolean forceRedownload = false;
    /**
     * No setter; only direct assignment changes it from true.
     */
    public boolean resumeSupported = true;
    public boolean bypassCache = false;
    /**
     * The Android package archive MIME type. setDefaultMimeType replaces it, while mimeType stays
     * null until setMimeType is called.
     */
    public String defaultMimeType = "application/vnd.android.package-archive";
    public int maxSpeed = 5;
    public boolean showNotification = true;
    public com.ss.android.socialbase.downloader.constants.f enqueueStrategy =
            com.ss.android.socialbase.downloader.constants.f.ENQUEUE_NONE;
    public int maxRetry = 150;
    public boolean needHeadConnection = true;

    /**
     * Created with the builder, so a new builder starts with an empty list rather than null, and
     * addInterceptor has an object to lock on.
     */
    public List<DownloadCallback> interceptors = new ArrayList<>();
    public boolean saveMeta = true;

    /**
     * Always the application context, taken in the constructor.
     */
    public Context context;
    public String url;

    /**
     * Stores the application context rather than the one passed in, so a builder made from an
     * Activity does not hold that Activity through this field. The url is stored as given, without
     * parsing or checks.
     */
    public DownloadRequestBuilder(@NonNull Context context, @NonNull String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public boolean isNeedRetryDelay() {
        return needRetryDelay;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public String getRetryDelayTimeArray() {
        return retryDelayTimeArray;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isMetered() {
        return metered;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public ChunkRangeProvider getChunkRangeProvider() {
        return chunkRangeProvider;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isNeedReuseRunnable() {
        return needReuseRunnable;
    }

    public boolean isNeedHeadConnection() {
        return needHeadConnection;
    }

    public boolean isBackgroundAllowed() {
        return backgroundAllowed;
    }

    public com.ss.android.socialbase.downloader.constants.f getEnqueueStrategy() {
        return enqueueStrategy;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSaveFileName() {
        return saveFileName;
    }

    public FileSaver getMonitor() {
        return monitor;
    }

    public DownloadEventListener getEventListener() {
        return eventListener;
    }

    public DownloadWriteHandler getWriteHandler() {
        return writeHandler;
    }

    public DownloadEngine getDownloadEngine() {
        return downloadEngine;
    }

    public DownloadFilter getErrorHandler() {
        return errorHandler;
    }

    public boolean isSaveMeta() {
        return saveMeta;
    }

    public boolean isResumable() {
        return resumable;
    }

    /**
     * Returns the live list, not a copy. Items added through it skip the null and duplicate checks
     * in addInterceptor, and they skip the lock.
     */
    public List<DownloadCallback> getInterceptors() {
        return interceptors;
    }

    public int getBackupUrlRetryCount() {
        return backupUrlRetryCount;
    }

    public long getExpectedFileSize() {
        return expectedFileSize;
    }

    /**
     * Returns the stored array itself, or null when ranges was never assigned.
     */
    public int[] getRanges() {
        return ranges;
    }

    public String getReferer() {
        return referer;
    }

    public Activity getActivity() {
        return activity;
    }

    public DownloadRequestBuilder setEnqueueStrategy(com.ss.android.socialbase.downloader.constants.f enqueueStrategy) {
        this.enqueueStrategy = enqueueStrategy;
        return this;
    }

    public DownloadRequestBuilder setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public DownloadRequestBuilder setBackupListener(DownloadCallback2 backupListener) {
        this.backupListener = backupListener;
        return this;
    }

    /**
     * The lock keeps two concurrent calls from both passing the contains check and inserting the
     * same interceptor. Null is ignored, and a repeat (by equals) leaves the list unchanged. The
     * builder is returned either way.
     */
    public DownloadRequestBuilder addInterceptor(DownloadCallback interceptor) {
        synchronized (interceptors) {
            if (interceptor != null && !interceptors.contains(interceptor)) {
                interceptors.add(interceptor);
            }
        }
        return this;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public DownloadRequestBuilder setUrlProvider(ResponseHandler2 handler) {
        this.urlProvider = handler;
        return this;
    }

    public DownloadRequestBuilder setResultListener(TaskResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public DownloadRequestBuilder setWriteHandler(DownloadWriteHandler writeHandler) {
        this.writeHandler = writeHandler;
        return this;
    }

    public DownloadRequestBuilder setConnectionFactory(ConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
        return this;
    }

    public DownloadRequestBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public DownloadRequestBuilder setHeaders(List<com.ss.android.socialbase.downloader.model.c> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadRequestBuilder setChunkedDownload(boolean chunkedDownload) {
        this.chunkedDownload = chunkedDownload;
        return this;
    }

    public DownloadRequestBuilder setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it ends a call chain.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getExtra() {
        return extra;
    }

    public DownloadRequestBuilder setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
        return this;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public TaskResultListener getResultListener() {
        return resultListener;
    }

    public Context getContext() {
        return context;
    }

    public DownloadRequestBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequestBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadRequestBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequestBuilder setSavePath(@NonNull String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequestBuilder setBypassCache(boolean bypassCache) {
        this.bypassCache = bypassCache;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DownloadRequestBuilder setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public DownloadRequestBuilder setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public DownloadRequestBuilder setNeedHttpsToHttpRetry(boolean needHttpsToHttpRetry) {
        this.needHttpsToHttpRetry = needHttpsToHttpRetry;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public DownloadRequestBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public DownloadRequestBuilder setZipfile(boolean zipfile) {
        this.zipfile = zipfile;
        return this;
    }

    public DownloadRequestBuilder setDefaultMimeType(String defaultMimeType) {
        this.defaultMimeType = defaultMimeType;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }

    public DownloadRequestBuilder setBackupUrlRetryCount(int backupUrlRetryCount) {
        this.backupUrlRetryCount = backupUrlRetryCount;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getDefaultMimeType() {
        return defaultMimeType;
    }

    public DownloadRequestBuilder setNeedHeadConnection(boolean needHeadConnection) {
        this.needHeadConnection = needHeadConnection;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public DownloadRequestBuilder setSaveFileName(boolean saveFileName) {
        this.saveFileName = saveFileName;
        return this;
    }

    public TaskMonitor getTaskMonitor() {
        return taskMonitor;
    }

    public boolean isNeedHttpsToHttpRetry() {
        return needHttpsToHttpRetry;
    }

    public ResponseHandler2 getUrlProvider() {
        return urlProvider;
    }

    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public boolean isZipfile() {
        return zipfile;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSuperTask() {
        return superTask;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public DownloadCallback2 getNotificationListener() {
        return notificationListener;
    }

    public DownloadRequestBuilder setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
        return this;
    }

    public List<com.ss.android.socialbase.downloader.model.c> getHeaders() {
        return headers;
    }

    public DownloadRequestBuilder setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public DownloadRequestBuilder setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        return this;
    }

    public boolean isChunkedDownload() {
        return chunkedDownload;
    }

    public DownloadRequestBuilder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public boolean isForceRedownload() {
        return forceRedownload;
    }

    public DownloadRequestBuilder setRetryDelayTimeArray(String retryDelayTimeArray) {
        this.retryDelayTimeArray = retryDelayTimeArray;
        return this;
    }

    public DownloadRequestBuilder setNeedRetryDelay(boolean needRetryDelay) {
        this.needRetryDelay = needRetryDelay;
        return this;
    }

    public DownloadRequestBuilder setNeedReuseRunnable(boolean needReuseRunnable) {
        this.needReuseRunnable = needReuseRunnable;
        return this;
    }

    public DownloadRequestBuilder setMetered(boolean metered) {
        this.metered = metered;
        return this;
    }

    public boolean isBypassCache() {
        return bypassCache;
    }

    public DownloadRequestBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public DownloadRequestBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public boolean isResumeSupported() {
        return resumeSupported;
    }

    public DownloadRequestBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public DownloadRequestBuilder setBackgroundAllowed(boolean backgroundAllowed) {
        this.backgroundAllowed = backgroundAllowed;
        return this;
    }

    public DownloadCallback2 getBackupListener() {
        return backupListener;
    }

    public DownloadRequestBuilder setSuperTask(boolean superTask) {
        this.superTask = superTask;
        return this;
    }

    // Values DownloadManager reads and DownloadTask sets.

    public boolean skipHead;
    public boolean trackProgress;
    public boolean needChunkDowngradeRetry;
    public int timeout;
    /**
     * Distinct from monitor: getFileHandler reads this field and getMonitor reads the other. It
     * has no setter.
     */
    public FileSaver fileHandler;

    /**
     * No setter; skipHead is changed only by direct assignment.
     */
    public boolean isSkipHead() {
        return skipHead;
    }

    public boolean isTrackProgress() {
        return trackProgress;
    }

    public boolean isNeedChunkDowngradeRetry() {
        return needChunkDowngradeRetry;
    }

    public DownloadRequestBuilder setNeedChunkDowngradeRetry(boolean needChunkDowngradeRetry) {
        this.needChunkDowngradeRetry = needChunkDowngradeRetry;
        return this;
    }

    public DownloadRequestBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public FileSaver getFileHandler() {
        return fileHandler;
    }

    /**
     * Returns the value from setTotalSize, not expectedFileSize.
     */
    public long getTotalSize() {
        return totalSize;
    }
}
