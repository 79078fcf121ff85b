/*
 * Process-wide entry point to the download SDK. It holds the callbacks, notifier, installer and
 * listeners that callers register, and initDownloadSdk configures the SDK components once,
 * registering a broadcast receiver and a retry scheduler. addDownloadTask turns a
 * DownloadRequestBuilder into a DownloadTaskBuilder, filling in the file name, MIME type, save
 * path, User-Agent header and extra JSON. It then starts the task at once or after a
 * notification-permission prompt. Lookup helpers search several directories in a fixed order for
 * an existing DownloadInfo, and handleTaskStatus maps status codes to retry, install, resume or
 * cancel calls on DownloadProxy.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.DownloadReceiver;
import com.ss.android.socialbase.appdownloader.RetryJobSchedulerService;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DownloadManager {
    public String appName;
    public String downloadDir;
    public DownloadNotifier2 notifier;
    public DownloadCallback3 downloadCallback;
    public DownloadCallback4 interceptor;
    public DownloadReceiver downloadReceiver;
    public DownloadSettings2 settings;
    public EventHandler eventHandler;
    public Installer installer;
    public TaskListener taskListener;
    public InstallListener installListener;
    public static final String TAG;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile DownloadManager instance;
    /**
     * Static and set only after all three registerReceiver calls succeed, so a failed attempt is
     * tried again on the next call.
     */
    public static boolean receiverRegistered = false;
    /**
     * Set as the last step of initDownloadSdk; until then each call repeats the whole setup.
     */
    public static boolean initialized = false;

    static {
        TAG = "o50";
    }

    /**
     * The first check avoids locking once the instance exists; the second, under the class lock,
     * stops two threads that both saw null from creating two managers.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Used by the fallback listener in addDownloadTask; it reads the field when an event fires, so
     * a notifier set after the task was added is still used.
     */
    public static DownloadNotifier2 notifierOf(DownloadManager manager) {
        return manager.notifier;
    }

    public static boolean startInstall(Context context, int downloadId) {
        // True only when installApp returns 1; any other result counts as failure.
        return DownloadUtils.installApp(context, downloadId, true) == 1;
    }

    @Deprecated
    public void init(Context context, String dir, DownloadCallback3 callback, DownloadCallback4 callback2, DownloadNotifier2 notifier) {
        if (callback != null) {
            this.downloadCallback = callback;
        }
        if (callback2 != null) {
            this.interceptor = callback2;
        }
        if (notifier != null) {
            this.notifier = notifier;
        }
        this.initDownloadSdk(context);
    }

    public void setDownloadDir(String path) {
        // A null or empty path is ignored and the earlier directory stays in place.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        this.downloadDir = path;
    }

    public void setTaskListener(TaskListener listener) {
        this.taskListener = listener;
    }

    public void setInstaller(Installer installer) {
        this.installer = installer;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setDownloadConfig(DownloadSettings3 config) {
        DownloadProxy.getInstance(DownloadComponents2.getAppContext()).setConfig(config);
    }

    /**
     * A null context or a finished earlier run makes this a no-op. The multi-process flag and MIME
     * type are set before DownloadComponents2.init, and receivers and retry scheduling come after
     * it.
     */
    public final void initDownloadSdk(Context context) {
        if (context != null && !initialized) {
            if (BuildChecker.shouldUseMultiProcess()) {
                DownloadComponents2.setMultiProcess(true);
            }
            LogState.setMimeType("application/vnd.android.package-archive");
            DownloadComponents2.init(context);
            DownloadComponents2.setDownloadInterceptor(new DefaultSdkCallback());
            registerReceivers();
            registerRetryScheduler();
            initialized = true;
        }
    }

    /**
     * Below API 21 no callback is installed here. On newer versions each retry request is passed
     * on unchanged to RetryJobSchedulerService.schedule.
     */
    public final void registerRetryScheduler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RetryScheduler.setCallback(new RetryScheduler.Callback() {
                @Override
                public void scheduleRetry(DownloadInfo info, long delay, boolean immediate, int scheduledId) {
                    RetryJobSchedulerService.schedule(info, delay, immediate, scheduledId);
                }
            });
        }
    }

    /**
     * One receiver object serves all three filters and is created only once, so a retry after a
     * failure reuses it. An exception is printed and leaves receiverRegistered false.
     */
    public final void registerReceivers() {
        if (receiverRegistered) {
            return;
        }
        if (this.downloadReceiver == null) {
            this.downloadReceiver = new DownloadReceiver();
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.intent.action.BOOT_COMPLETED");
            filter.addAction("android.ss.intent.action.DOWNLOAD_COMPLETE");

            IntentFilter pkgFilter = new IntentFilter();
            pkgFilter.addAction("android.intent.action.PACKAGE_ADDED");
            pkgFilter.addAction("android.intent.action.PACKAGE_REPLACED");
            // Package broadcasts carry a package: data URI, so this filter only matches them
            // because it declares that scheme.
            pkgFilter.addDataScheme("package");

            IntentFilter mediaFilter = new IntentFilter();
            mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
            // Media-mount broadcasts carry a file: data URI, so this filter declares that scheme.
            mediaFilter.addDataScheme("file");

            DownloadComponents2.getAppContext().registerReceiver(this.downloadReceiver, filter);
            DownloadComponents2.getAppContext().registerReceiver(this.downloadReceiver, pkgFilter);
            DownloadComponents2.getAppContext().registerReceiver(this.downloadReceiver, mediaFilter);
            receiverRegistered = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DownloadCallback3 getDownloadCallback() {
        return this.downloadCallback;
    }

    public DownloadCallback4 getInterceptor() {
        return this.interceptor;
    }

    public DownloadNotifier2 getNotifier() {
        return this.notifier;
    }

    public EventHandler getEventHandler() {
        return this.eventHandler;
    }

    public Installer getInstaller() {
        return this.installer;
    }

    public TaskListener getTaskListener() {
        return this.taskListener;
    }

    public InstallListener getInstallListener() {
        return this.installListener;
    }

    public DownloadSettings2 getSettings() {
        return this.settings;
    }

    public String getDownloadDir() {
        return this.downloadDir;
    }

    public String getAppName() {
        return this.appName;
    }

    public DownloadSettings3 getDownloadStore() {
        return DownloadProxy.getInstance(DownloadComponents2.getAppContext()).getConfig();
    }

    public File getDefaultDownloadDir() {
        return DownloadProxy.getInstance(DownloadComponents2.getAppContext()).getDownloadDir();
    }

    /**
     * Returns null for an empty name or null context. Otherwise it searches the proxy's default
     * directory, then the app's external Downloads, then the public Downloads folder, then the
     * internal files directory, and the first hit wins. Any Throwable is logged and turned into
     * null.
     */
    public DownloadInfo getAppDownloadInfo(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName) || context == null) {
            return null;
        }
        try {
            File defaultDir = getDefaultDownloadDir();
            DownloadInfo info = findDownloadInfo(context, fileName, defaultDir);
            if (info == null) {
                // getExternalFilesDir may return null; findDownloadInfo treats a null directory as
                // no match, so the search just moves on.
                info = findDownloadInfo(context, fileName,
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            }
            if (info == null) {
                info = findDownloadInfo(context, fileName,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
            }
            if (info == null) {
                info = findDownloadInfo(context, fileName, context.getFilesDir());
            }
            DownloadSettings globalConfig = DownloadSettings.getEmpty();
            // The by-name list fallback runs only when the get_download_info_by_list flag in
            // DownloadSettings.getEmpty() is true and no directory matched.
            if (info == null && globalConfig.getBoolean("get_download_info_by_list")) {
                info = findCompletedInfo(context, fileName);
            }
            return info;
        } catch (Throwable throwable) {
            DownloaderLogger.debug(TAG, String.format("getAppDownloadInfo error:%s",
                throwable.getMessage()));
            return null;
        }
    }

    /**
     * Null or empty input gives null instead of reaching the proxy, so callers may pass
     * directories that could not be resolved.
     */
    public final DownloadInfo findDownloadInfo(Context context, String name, File dir) {
        if (context == null || TextUtils.isEmpty(name) || dir == null) {
            return null;
        }
        return DownloadProxy.getInstance(context).findDownloadInfo(name, dir.getAbsolutePath());
    }

    /**
     * Returns the first non-null entry whose isDownloaded() is true. Returns null if the list is null
     * or no entry qualifies.
     */
    public final DownloadInfo findCompletedInfo(Context context, String fileName) {
        List<DownloadInfo> list = DownloadProxy.getInstance(context).getDownloadInfosByName(fileName);
        if (list != null) {
            for (DownloadInfo info : list) {
                if (info != null && info.isDownloaded()) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Only names ending in .apk are changed. For example, "game.apk" with a type that
     * DownloadUtils.isApkMimeType rejects gives the package-archive type, while "a.zip" keeps its
     * given type, even null.
     */
    public String fixMimeType(String fileName, String mimeType) {
        if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".apk") &&
            !DownloadUtils.isApkMimeType(mimeType)) {
            return "application/vnd.android.package-archive";
        }
        return mimeType;
    }

    /**
     * Codes -4 and -1 retry, -3 installs, -2 resumes, and 1 to 5, 7 and 8 cancel. Any other value,
     * such as 0 or 6, does nothing. Each call catches its own exception, so a failing proxy call
     * only prints a stack trace.
     */
    public void handleTaskStatus(Context context, int taskId, int status) {
        Exception error;
        switch (status) {
            case -4:
            case -1:
                try {
                    DownloadProxy.getInstance(context).retryTask(taskId);
                } catch (Exception ex) {
                    error = ex;
                    error.printStackTrace();
                }
                break;
            case -3:
                try {
                    DownloadUtils.installApp(context, taskId, true);
                } catch (Exception ex) {
                    error = ex;
                    error.printStackTrace();
                }
                break;
            case -2:
                try {
                    DownloadProxy.getInstance(context).resumeTask(taskId);
                } catch (Exception ex) {
                    error = ex;
                    error.printStackTrace();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                try {
                    DownloadProxy.getInstance(context).cancelTask(taskId);
                } catch (Exception ex) {
                    error = ex;
                    error.printStackTrace();
                }
                break;
        }
    }

    public void deleteDownloadTask(String fileName) {
        DownloadProxy.getInstance(DownloadComponents2.getAppContext()).setDownloadDir(fileName);
    }

    public List<DownloadInfo> getApkDownloadInfos(Context context) {
        return DownloadProxy.getInstance(context).getDownloadInfosByFilter(
            "application/vnd.android.package-archive");
    }

    public List<DownloadInfo> queryApkDownloads(Context context) {
        return DownloadProxy.getInstance(context).getDownloadInfosByUrl(
            "application/vnd.android.package-archive");
    }

    public boolean isPackageFlagEnabled() {
        // A missing key counts as 1, so the flag stays on unless the global config sets another
        // number.
        return DownloadSettings.getGlobalConfig().optInt("package_flag_config", 1) == 1;
    }

    public final List<com.ss.android.socialbase.downloader.model.c> withUserAgent(
            List<com.ss.android.socialbase.downloader.model.c> headers) {
        List<com.ss.android.socialbase.downloader.model.c> result = new ArrayList<>();
        boolean hasUA = false;
        if (headers != null && headers.size() > 0) {
            for (com.ss.android.socialbase.downloader.model.c pair : headers) {
                if (pair != null && !TextUtils.isEmpty(pair.getName()) &&
                    !TextUtils.isEmpty(pair.getValue())) {
                    if (pair.getName().equals("User-Agent")) {
                        hasUA = true;
                    }
                    result.add(new com.ss.android.socialbase.downloader.model.c(pair.getName(), pair.getValue()));
                }
            }
        }
        if (!hasUA) {
            result.add(new com.ss.android.socialbase.downloader.model.c("User-Agent", Constants.USER_AGENT));
        }
        return result;
    }

    /**
     * Returns 0 for a null builder or context, an empty URL, an empty resolved save path or file
     * name, or any Throwable. Otherwise it returns the task id, even when the start waits for a
     * permission callback.
     */
    public int addDownloadTask(DownloadRequestBuilder builder) {
        if (builder == null || builder.getContext() == null) {
            return 0;
        }
        try {
            List<com.ss.android.socialbase.downloader.model.c> headers = withUserAgent(builder.getHeaders());
            String url = builder.getUrl();
            if (TextUtils.isEmpty(url)) {
                return 0;
            }
            int maxRetry = builder.getRetryCount();
            // A retry count of 0 marks the request as isGGResource. The flag shapes the generated
            // file name and is later passed to updateDownloadInfo as its ignoreSize argument.
            boolean isGGResource = maxRetry == 0;

            String fileName = builder.getFileName();
            String title = builder.getDescription();
            if (TextUtils.isEmpty(fileName)) {
                fileName = DownloadUtils.generateFileName(url, title, builder.getDefaultMimeType(), isGGResource);
            }
            // Keeps the last 255 characters so the extension survives. A 300-character name loses
            // its first 45.
            if (fileName.length() > 255) {
                fileName = fileName.substring(fileName.length() - 255);
            }
            if (TextUtils.isEmpty(title)) {
                // The title falls back to the final, possibly trimmed, file name.
                title = fileName;
            }

            String mimeType = builder.getDefaultMimeType();
            // Same rule as fixMimeType, applied inline to the builder's default type.
            if (fileName.endsWith(".apk") &&
                !DownloadUtils.isApkMimeType(builder.getDefaultMimeType())) {
                mimeType = "application/vnd.android.package-archive";
            }

            String savePath = builder.getSavePath();
            String resolvedSavePath = TextUtils.isEmpty(builder.getSavePath()) ?
                DownloadUtils.getDefaultSavePath() : savePath;

            if (TextUtils.isEmpty(resolvedSavePath) || TextUtils.isEmpty(fileName)) {
                return 0;
            }

            // The id is derived from the URL and resolved save path. It keys the per-task
            // settings, the proxy lookups and the notification below.
            int downloadId = DownloadComponents2.resolveHostIp(url, resolvedSavePath);
            DownloadInfo task;
            JSONObject extraJson;

            DownloadSettings settings = DownloadSettings.getForJson(builder.getExtraJson());
            boolean overrideSettings = settings.getBoolean("resume_task_override_settings");
            // When resume_task_override_settings is on and a task with this id already exists, the
            // builder's extra JSON is replaced by the stored task's extra. A parse failure is
            // swallowed and the builder keeps its own JSON.
            if (overrideSettings) {
                task = DownloadProxy.getInstance(DownloadComponents2.getAppContext())
                    .getDownloadInfo(downloadId);
                if (task != null) {
                    try {
                        extraJson = new JSONObject(task.getExtra());
                        builder.setExtraJson(extraJson);
                    } catch (Throwable throwable) {
                    }
                }
            }

            // Attached after the possible replacement, so per-task settings use whichever JSON
            // won.
            DownloadSettings.attachJson(downloadId, builder.getExtraJson());

            boolean resume = builder.isBackgroundAllowed();
            // Without background permission, an existing file at the target path still allows
            // resume, but only when the proxy has no record for this id.
            if (!resume && DeviceUtils.fileExists(resolvedSavePath, fileName)) {
                DownloadInfo check = DownloadProxy.getInstance(builder.getContext())
                    .getDownloadInfo(downloadId);
                resume = check == null;
            }

            DownloadCallback2 notificationListener = builder.getNotificationListener();
            // A default notification listener is made only when none was supplied and the download
            // is chunked or forced to redownload. A supplied file handler takes precedence over
            // building one from the task details.
            if (notificationListener == null && (builder.isChunkedDownload() || builder.isForceRedownload())) {
                if (builder.getFileHandler() != null) {
                    notificationListener = new DefaultDownloadPolicy(builder.getFileHandler());
                } else {
                    notificationListener = new DefaultDownloadPolicy(builder.getContext(), downloadId,
                        title, resolvedSavePath, fileName, builder.getExtra());
                }
            }

            DownloadEventListener listener = builder.getEventListener();
            if (listener == null) {
                // Fallback listener that forwards each event to whatever notifier is set at that
                // moment and skips the event when there is none.
                listener = new DownloadEventListener() {
                    @Override
                    public void onDownloadEvent(DownloadInfo info, BaseException exception, int status) {
                        if (DownloadManager.notifierOf(DownloadManager.this) != null) {
                            DownloadManager.notifierOf(DownloadManager.this)
                                .notifyDownloadEvent(info, exception, status);
                        }
                    }
                };
            }

            List<DownloadCallback> callbacks = DownloadComponents2.getCallbacks();
            // Global callbacks are copied in only when the request has no interceptors of its own,
            // so per-request interceptors replace rather than join them.
            if (!callbacks.isEmpty() && builder.getInterceptors().isEmpty()) {
                Iterator<DownloadCallback> it = callbacks.iterator();
                while (it.hasNext()) {
                    builder.addInterceptor(it.next());
                }
            }

            String json = builder.getExtra();
            // If the existing extra is not valid JSON, the exception leaves json as the original
            // string without the two install flags, because json is reassigned only after both
            // puts.
            try {
                JSONObject obj;
                if (!TextUtils.isEmpty(json)) {
                    obj = new JSONObject(json);
                } else {
                    obj = new JSONObject();
                }
                obj.put("auto_install_with_notification", builder.isResumeSupported());
                obj.put("auto_install_without_notification", builder.isForceRedownload());
                json = obj.toString();
            } catch (Throwable ex) {
            }

            // Same condition as the default notification listener. It also switches the task to
            // silent mode.
            boolean autoInstall = builder.isChunkedDownload() || builder.isForceRedownload();
            if (autoInstall) {
                DownloadSettings byTask = DownloadSettings.getByTaskId(downloadId);
                // The notification entry is added only if this task's settings have
                // enable_notification_ui at 1 or more.
                if (byTask.getInt("enable_notification_ui") >= 1) {
                    NotificationManager.getInstance().addNotification(downloadId, builder.getMimeType());
                }
            }

            DownloadTaskBuilder taskBuilder = DownloadProxy.newBuilder(builder.getContext());
            taskBuilder.setUrl(url);
            taskBuilder.setBackupUrls(builder.getBackupUrls());
            taskBuilder.setName(fileName);
            taskBuilder.setTitle(title);
            taskBuilder.setSavePath(resolvedSavePath);
            taskBuilder.setDirectRead(builder.isBypassCache());
            taskBuilder.setHeaders(headers);
            taskBuilder.setProgressListener(listener);
            taskBuilder.setWriteBufferSize(builder.getMaxSpeed());
            taskBuilder.setRetryCount(builder.getBackupUrlRetryCount());
            taskBuilder.setSilentMode(autoInstall);
            taskBuilder.setExtra(json);
            taskBuilder.setMimeType(mimeType);
            taskBuilder.setRetryDelay(builder.getMaxRetry());
            taskBuilder.setThreadCount(builder.getThreadCount());
            taskBuilder.setBackupListener(builder.getBackupListener());
            taskBuilder.addNotificationListener(notificationListener);
            taskBuilder.setDownloadInterceptor(wrapCallback(builder.getDownloadEngine()));
            taskBuilder.setAllowResume(resume);
            taskBuilder.setAutoResume(builder.isSkipHead());
            taskBuilder.setRealtimeSpeed(builder.isTrackProgress());
            taskBuilder.setRetryPolicy(builder.getWriteHandler());
            taskBuilder.setOptionProvider(builder.getUrlProvider());
            taskBuilder.setSkipNetworkCheck(builder.isNeedHttpsToHttpRetry());
            taskBuilder.setPackageName(builder.getPackageName());
            taskBuilder.setFileName(builder.getReferer());
            taskBuilder.setExpectedSize(builder.getTotalSize());
            taskBuilder.setAllowRetry(builder.isNeedRetryDelay());
            taskBuilder.setEncoding(builder.getRetryDelayTimeArray());
            taskBuilder.setSupportPartial(builder.isShowNotification());
            taskBuilder.setKeepPartial(builder.isMetered());
            taskBuilder.setAllowOverwrite(builder.isNeedReuseRunnable());
            taskBuilder.setNeedMd5Check(builder.isAutoResume());
            taskBuilder.setEnqueueType(builder.getEnqueueStrategy());
            taskBuilder.setConnectionFactory(builder.getMonitor());
            taskBuilder.setNetworkMonitor(builder.getChunkRangeProvider());
            taskBuilder.setIgnoreSizeCheck(builder.isNeedHeadConnection());
            taskBuilder.setSizeChecker(builder.getConnectionFactory());
            taskBuilder.setDownloadChecker(builder.getResultListener());
            taskBuilder.setForceReplace(builder.isNeedChunkDowngradeRetry());
            taskBuilder.setExtraJson(builder.getExtraJson());
            taskBuilder.setReferer(builder.getMimeType());
            taskBuilder.setAutoDeleteFailed(builder.isSaveMeta());
            taskBuilder.setEtag(builder.getCacheKey());
            taskBuilder.setRetryStatusCodes(builder.getRanges());
            taskBuilder.setChunkCount(builder.getPriority());
            taskBuilder.setDownloadSpeedLimit(builder.getTotalSize());

            if (taskBuilder != null && !builder.getInterceptors().isEmpty()) {
                taskBuilder.addInterceptors(builder.getInterceptors());
            }

            if (taskBuilder != null) {
                // The prompt is shown only for an auto-install, resumable request with a live
                // activity and no notification permission. Both the granted and denied callbacks
                // start the task the same way, so the answer only delays the start, and this
                // method has already returned the id.
                if (autoInstall && builder.isResumable() && builder.getActivity() != null &&
                    !builder.getActivity().isFinishing() && !PermissionUtils.hasNotificationPermission()) {
                    final boolean finalGGResource = isGGResource;
                    final String finalFileName = title;
                    PermissionUtils.requestNotificationPermission(builder.getActivity(), new PermissionCallback2() {
                        @Override
                        public void onGranted() {
                            DownloaderLogger.debug(DownloadManager.getTag(),
                                "notification permission granted, start download :" + finalFileName);
                            DownloadManager.applySettings(DownloadManager.this, taskBuilder,
                                maxRetry, finalGGResource);
                        }

                        @Override
                        public void onDenied() {
                            DownloaderLogger.debug(DownloadManager.getTag(),
                                "notification permission denied, start download :" + finalFileName);
                            DownloadManager.applySettings(DownloadManager.this, taskBuilder,
                                maxRetry, finalGGResource);
                        }
                    });
                } else {
                    // In every other case the task starts at once on the calling thread.
                    DownloaderLogger.debug(TAG, "notification permission need not request, start download :" +
                        title);
                    updateDownloadInfo(taskBuilder, maxRetry, isGGResource);
                    taskBuilder.getDownloadInfo();
                }
            }
            return downloadId;
        } catch (Throwable ex) {
            // Any Throwable, including one from the builder's own getters, is reported to the
            // request's monitor with code 1003 and logged.
            DownloadErrorReporter.report(builder.getMonitor(), null,
                new BaseException(1003, DeviceUtils.getErrorMessage(ex, "addDownloadTask")), 0);
            DownloaderLogger.error(TAG, String.format("add download task error:%s", ex));
            return 0;
        }
    }

    /**
     * start runs before the DownloadInfo is read, and the retry count is then written to that
     * info. ignoreSize is written only when true, so false never clears a value set elsewhere. A
     * null builder is ignored.
     */
    public final void updateDownloadInfo(DownloadTaskBuilder builder, int retryCount, boolean ignoreSize) {
        if (builder == null) {
            return;
        }
        builder.start();
        DownloadInfo info = builder.getDownloadInfo();
        if (info != null) {
            info.setRetryCount(retryCount);
        }
        if (info != null && ignoreSize) {
            info.setIgnoreSize(ignoreSize);
        }
    }

    /**
     * Static bridge that the permission callbacks in addDownloadTask use to reach
     * updateDownloadInfo on this manager.
     */
    public static void applySettings(DownloadManager self, DownloadTaskBuilder builder, int retry,
                                     boolean ignoreSize) {
        self.updateDownloadInfo(builder, retry, ignoreSize);
    }

    /**
     * Adapts a DownloadEngine to the DownloadNotifier the task builder expects; a null engine
     * means no interceptor is set.
     */
    public final DownloadNotifier wrapCallback(DownloadEngine engine) {
        if (engine == null) {
            return null;
        }
        return new DownloadNotifier() {
            @Override
            public void onNotificationEvent(int event, DownloadInfo info, String message, String result) {
                // Codes not listed here, such as 2 and 4, are dropped. For the codes that read
                // info, a null DownloadInfo would throw.
                switch (event) {
                    // events 5 to 7 are reported the same way as 1 and 3
                    case 1:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                        engine.onEvent(event, message, info.getStatus(), info.getExtra());
                        break;
                    case 8:
                        engine.onPackageEvent(event, info.getPackageName(), message, result);
                        break;
                    case 9:
                        engine.onContextEvent(DownloadComponents2.getAppContext(), message);
                        break;
                    case 10:
                        engine.onDownloadInfoEvent(info);
                        break;
                }
            }

            @Override
            public boolean interceptEvent(boolean network) {
                // Both the intercept decision and the identifier come straight from the wrapped
                // engine.
                return engine.shouldIntercept(network);
            }

            @Override
            public String getIdentifier() {
                return engine.getEngineIdentifier();
            }
        };
    }
}
