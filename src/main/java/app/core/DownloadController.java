/*
 * Binds one download request to the listeners registered for it and turns button clicks, item
 * clicks and notification actions into starting, continuing, retrying or opening that download.
 * Shared state lives in fields: downloadId and downloadTask identify the request, downloadInfo
 * holds the last known status, and listeners holds the registered DownloadConfig2 callbacks keyed
 * by int id. Status updates come in as handler messages to dispatch, which stores the info and
 * forwards it to callbackManager only while the controller is bound. onBind starts an InfoLoadTask
 * that looks up an existing download and re-attaches downloadCallback to it. onUnbind tears
 * everything down once no listener is left.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The DownloadBinder setters return this so calls can be chained, and WeakHandler.MessageCallback
 * routes messages from handler into dispatch.
 */
public class DownloadController implements DownloadBinder, WeakHandler.MessageCallback {
    public static final String TAG = "i20";

    /**
     * Built on the main looper with this controller as its callback, and passed on to
     * downloadCallback and dispatcher.
     */
    public final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Values are either a DownloadConfig2 or a SoftReference to one, chosen in putListener, so
     * readers go through DownloadTask.collectDownloadListeners instead of casting.
     * ConcurrentHashMap rejects null values, and putListener skips null listeners.
     */
    public final Map<Integer, Object> listeners = new ConcurrentHashMap<>();
    public final DownloadCallback2 downloadCallback = new DownloadTask.MessageSender(handler);
    public WeakReference<Context> contextRef;
    public SettingsStore dialogListener;
    public StatusCallback downloadSetting;
    public DownloadTask callbackManager;
    /**
     * Stays -1 until bindDownloadTask binds a request or setDownloadId accepts a positive id that
     * has a stored task.
     */
    public long downloadId = -1;
    public DownloadRequest downloadTask;
    public DownloadStatusHolder statusHolder;
    public DownloadInfo downloadInfo;
    public InfoLoadTask infoTask;
    public DownloadDispatcher dispatcher;
    /**
     * Set in applySetting when the setting's status is 0. It selects the dialog branch of
     * performClick on a start.
     */
    public boolean firstStart;
    public long unbindTime;
    public boolean bound;
    /**
     * Read once in the constructor. In InfoLoadTask it picks startTaskWithListenerAndFlag(...,
     * false) over startTaskWithListener.
     */
    public final boolean callbackTwice;
    /**
     * Both click listeners are held softly and used once: openItem and tryShowDialog set them to
     * null after the first call.
     */
    public SoftReference<RetryCallback> clickListener;
    public SoftReference<ExtraCallback> buttonClickListener;

    public DownloadController() {
        downloadTask = null;
        downloadSetting = null;
        dialogListener = null;
        callbackManager = new DownloadTask();
        dispatcher = new DownloadDispatcher(handler);
        // Read a single time, so later changes to this setting do not affect an existing
        // controller.
        callbackTwice = DownloadSettings.getEmpty().getBoolean("ttdownloader_callback_twice");
    }

    @Override
    public DownloadBinder setDownloadSetting(StatusCallback iDownloadSetting) {
        this.applySetting(iDownloadSetting);
        return this;
    }

    @Override
    public DownloadBinder setClickListener(RetryCallback downloadClickListener) {
        // A null listener clears the reference, so openItem falls back to the download router.
        if (downloadClickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new SoftReference<>(downloadClickListener);
        }
        return this;
    }

    @Override
    public DownloadBinder setDownloadTask(DownloadRequest task) {
        bindDownloadTask(task);
        return this;
    }

    @Override
    public DownloadBinder setButtonClickListener(ExtraCallback listener) {
        // A null listener makes tryShowDialog report error code 7 and return false.
        if (listener == null) {
            this.buttonClickListener = null;
        } else {
            this.buttonClickListener = new SoftReference<>(listener);
        }
        return this;
    }

    @Override
    public DownloadBinder setDialogListenerAlias(SettingsStore settings) {
        this.setDialogListener(settings);
        return this;
    }

    @Override
    public DownloadBinder addListener(int id, DownloadConfig2 listener) {
        this.putListener(id, listener);
        return this;
    }

    public DownloadController putListener(int id, DownloadConfig2 listener) {
        if (listener != null) {
            // A value of 1 stores the listener directly. Any other value wraps it in a
            // SoftReference that the garbage collector may clear, and a cleared entry simply drops
            // out of the listeners collected later.
            if (AppContextHolder.getAppSettings().optInt("back_use_softref_listener") == 1) {
                listeners.put(id, listener);
            } else {
                listeners.put(id, new SoftReference<>(listener));
            }
        }
        return this;
    }

    /**
     * A null context leaves the earlier weak reference in place, but it is still passed to
     * AppContextHolder.setContext.
     */
    public DownloadController setContext(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
        AppContextHolder.setContext(context);
        return this;
    }

    public DownloadController applySetting(StatusCallback setting) {
        this.downloadSetting = setting;
        // Goes through getDownloadSetting, so a null setting is read from a freshly built default.
        this.firstStart = getDownloadSetting().getStatus() == 0;
        // Registered under the current downloadId. Before any request is bound, that id is -1.
        DownloadTaskManager.getInstance().putObserver(this.downloadId, getDownloadSetting());
        return this;
    }

    /**
     * A null task leaves every field unchanged.
     */
    public DownloadController bindDownloadTask(DownloadRequest task) {
        if (task != null) {
            DownloadTaskManager.getInstance().addTask(task);
            this.downloadId = task.getId();
            this.downloadTask = task;
            // When the check passes, the request must be a MutableDownloadRequest, or the cast
            // throws ClassCastException. Status 3 is written to the request, and to the stored
            // DownloadTaskInfo only when its value differs, which avoids an extra store update.
            if (RequestChecker.needsStatusUpdate(task)) {
                ((MutableDownloadRequest) task).setStatus(3L);
                DownloadTaskInfo download = DownloadTaskManager.getInstance().getDownload(downloadId);
                if (download != null && download.getStatus() != 3L) {
                    download.setStatus(3L);
                    TaskStore.getInstance().update(download);
                }
            }
        }
        return this;
    }

    /**
     * what=3 is the code dispatch treats as a status update, so this info is stored as
     * downloadInfo and forwarded to callbackManager like any other update.
     */
    public final void sendInfoMessage(DownloadInfo downloadInfo) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = downloadInfo;
        handler.sendMessage(message);
    }

    /**
     * A user action reports status 2. Without WRITE_EXTERNAL_STORAGE, and with the event listener
     * disabled, the target directory is moved to callbackManager's external download dir. When the
     * RemoteConfig flag is 0, the download starts only from onGranted. onDenied only logs, so a
     * denial ends the click.
     */
    public void performButtonClick(boolean userAction) {
        if (userAction) {
            EventReporter2.getInstance().reportStatus(downloadId, 2);
        }
        if (!PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") && !getDownloadEventListener().isEnabled()) {
            downloadTask.setDir(callbackManager.getExternalDownloadDir());
        }
        if (RemoteConfig.getFlag(downloadTask) == 0) {
            Logger.d(TAG, "performButtonClickWithNewDownloader not start", null);
            callbackManager.requestStoragePermission(new PermissionCallback() {
                @Override
                public void onGranted() {
                    Logger.d(DownloadController.getTag(), "performButtonClickWithNewDownloader start download", null);
                    DownloadController.performDownloadAction(DownloadController.this);
                }

                @Override
                public void onDenied(String permission) {
                    Logger.d(DownloadController.getTag(), "performButtonClickWithNewDownloader onDenied", null);
                }
            });
            return;
        }
        performDownloadClick();
    }

    /**
     * Forwards at once to handleNotificationClick. Nothing here schedules a delay.
     */
    public final void handleButtonClickDelayed(boolean userAction) {
        handleNotificationClick(userAction);
    }

    public boolean hasDownloadInfo() {
        return this.downloadInfo != null;
    }

    /**
     * Posted to the handler, so each listener receives onStatusReady from the handler's looper.
     * getStatusHolder creates the holder if onUnbind had cleared it.
     */
    public void notifyDownloadStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadConfig2 listener : DownloadTask.collectDownloadListeners(DownloadController.getListeners(DownloadController.this))) {
                    listener.onStatusReady(DownloadController.getStatusHolder(DownloadController.this));
                }
            }
        });
    }

    /**
     * Returns true only when isQuickAppEnabled passed and open() was called. Callers then skip the
     * click handling.
     */
    public final boolean tryQuickAppOpen(int actionType) {
        if (!isQuickAppEnabled()) {
            return false;
        }
        downloadTask.getQuickAppConfig().open();
        return true;
    }

    /**
     * A user action reports status 1 before the item click runs.
     */
    public final void handleItemClick(boolean userAction) {
        if (userAction) {
            EventReporter2.getInstance().reportStatus(downloadId, 1);
        }
        performItemClick();
    }

    public void notifyCancel() {
        // With no listeners the method returns before setStatus(-4), so the info keeps its value.
        if (listeners.size() == 0) {
            return;
        }
        // -4 is the status onInfoLoaded refuses to replace, and one of the three statuses
        // performClick resumes through the dispatcher.
        for (DownloadConfig2 listener : DownloadTask.collectDownloadListeners(listeners)) {
            listener.onCancel();
        }
        DownloadInfo downloadInfo = this.downloadInfo;
        if (downloadInfo != null) {
            downloadInfo.setStatus(-4);
        }
    }

    public final void handleNotificationClick(final boolean userAction) {
        // When the option equals 1 and an info exists, the stored record for that id is removed
        // before the click runs.
        if (RemoteConfig.forRequest(downloadTask).getInt("notification_opt_2") == 1 && this.downloadInfo != null) {
            DownloadRecordManager.getInstance().removeRecord(this.downloadInfo.getId());
        }
        performClick(userAction);
    }

    public final void performClick(final boolean userAction) {
        Logger.d(TAG, "performButtonClickWithNewDownloader", null);
        // When the boolean setting is on, the info is reloaded from DownloadProxy by id, so the
        // branch below reads the proxy's current status instead of the cached one.
        if (this.downloadInfo != null && DownloadSettings.getEmpty().getBoolean("fix_info")) {
            this.downloadInfo = DownloadProxy.getInstance(getActivityContext()).getDownloadInfo(this.downloadInfo.getId());
        }
        DownloadInfo info = this.downloadInfo;
        // The start path is taken when there is no info, when getStatus() is 0, or when it is
        // neither -3 nor an id the proxy reports through hasTask. Every other case continues the
        // existing download in the else branch.
        if (info == null || !(info.getStatus() == -3 || DownloadProxy.getInstance(AppContextHolder.getContext()).hasTask(this.downloadInfo.getId())) || this.downloadInfo.getStatus() == 0) {
            // Built before branching and read only by the market dialog checks below.
            final TaskSnapshot snapshot = DownloadTaskManager.getInstance().createSnapshot(this.downloadId);
            // A non-zero status on the start path goes straight to a button click. For example,
            // status -3 with hasTask false lands here.
            if (this.downloadInfo != null && this.downloadInfo.getStatus() != 0) {
                performButtonClick(userAction);
            } else if (this.firstStart) {
                if (!this.downloadTask.isMarket() || this.buttonClickListener == null) {
                    performButtonClick(userAction);
                } else if (tryShowDialog()) {
                    SettingsStore dialog = snapshot.dialogListener;
                    if (dialog != null && dialog.isLocked()) {
                        performButtonClick(userAction);
                    }
                }
            } else if (!this.downloadTask.isMarket() || snapshot.dialogListener == null || !snapshot.dialogListener.isActive() || snapshot.taskInfo == null || !TaskChecker.getInstance().hasActiveInfo(snapshot.taskInfo) || !TaskChecker.getInstance().isSnapshotValid(snapshot)) {
                performButtonClick(userAction);
            }
        } else {
            // Continue path: an info exists, its status is non-zero, and it is -3 or known to the
            // proxy.
            Logger.d(TAG, "performButtonClickWithNewDownloader continue download, status:" + this.downloadInfo.getStatus(), null);
            DownloadInfo downloadInfo = this.downloadInfo;
            if (!(downloadInfo == null || this.downloadTask == null)) {
                // The request's setting is attached before any status handling, so the handlers
                // below see it.
                downloadInfo.setDownloadSetting(this.downloadTask.getSetting());
            }
            // Captured as final locals so the anonymous callbacks use the values from click time,
            // even if downloadInfo changes before they run.
            final int statusCode = this.downloadInfo.getStatus();
            final int id = this.downloadInfo.getId();
            final DownloadTaskInfo download = DownloadTaskManager.getInstance().findDownload(this.downloadInfo);
            // Statuses -4, -2 and -1 resume through the dispatcher with the current and total byte
            // counts. The final handleTaskStatus is skipped if the dispatcher reports it is
            // running by the time onComplete fires.
            if (statusCode == -4 || statusCode == -2 || statusCode == -1) {
                this.callbackManager.handleDownloadStatus(this.downloadInfo, userAction);
                if (download != null) {
                    download.setUpdateTime(System.currentTimeMillis());
                    download.setFileName(this.downloadInfo.getCurBytes());
                }
                // Clears the auto-resumed flag before the info is handed back to the dispatcher
                // and DownloadManager.
                this.downloadInfo.setAutoResumed(false);
                this.dispatcher.setSnapshot(new TaskSnapshot(this.downloadId, this.downloadTask, getDownloadSetting(), getDownloadEventListener()));
                this.dispatcher.dispatchAsync(id, this.downloadInfo.getCurBytes(), this.downloadInfo.getTotalBytes(), new ReadyCallback() {
                    @Override
                    public void onComplete() {
                        if (DownloadController.getDispatcher(DownloadController.this).isRunning()) {
                            return;
                        }
                        DownloadManager.getInstance().handleTaskStatus(AppContextHolder.getContext(), id, statusCode);
                    }
                });
            } else if (StatusChecker.isRetryStatus(statusCode)) {
                // Marking the dispatcher running makes any pending onComplete from dispatchAsync
                // return early, so a retry and a dispatched start do not both reach
                // handleTaskStatus.
                this.dispatcher.setRunning(true);
                DownloadMonitor.getInstance().recordDownload(DownloadTaskManager.getInstance().getDownload(this.downloadId));
                TaskRetryManager.getInstance().startRetry(download, statusCode, new TaskResultCallback() {
                    @Override
                    public void onTaskResult(DownloadTaskInfo taskInfo) {
                        // Reads downloadInfo through the accessor when the result arrives, so it
                        // uses whatever info the controller holds then, not the info from click
                        // time.
                        DownloadController.getCallbackManager(DownloadController.this).handleDownloadStatus(DownloadController.getDownloadInfo(DownloadController.this), userAction);
                        DownloadManager.getInstance().handleTaskStatus(AppContextHolder.getContext(), id, statusCode);
                    }
                });
            } else {
                // Any other status is handed to callbackManager and DownloadManager at once, with
                // no dispatcher step.
                this.callbackManager.handleDownloadStatus(this.downloadInfo, userAction);
                DownloadManager.getInstance().handleTaskStatus(AppContextHolder.getContext(), id, statusCode);
            }
        }
    }

    /**
     * Listeners get onStart before the download begins. startDownload returns an id, and 0 means
     * failure.
     */
    public final void beginDownload() {
        for (DownloadConfig2 listener : DownloadTask.collectDownloadListeners(listeners)) {
            listener.onStart(downloadTask, getDownloadEventListener());
        }
        int startDownload = this.callbackManager.startDownload(AppContextHolder.getContext(), this.downloadCallback);
        Logger.d(TAG, "beginDownloadWithNewDownloader id:" + startDownload, null);
        if (startDownload != 0) {
            DownloadInfo downloadInfo = this.downloadInfo;
            // With no info, or with the boolean setting on, the completion callback is ensured.
            // Otherwise the existing info's status is handled with userAction false.
            if (downloadInfo == null || DownloadSettings.getEmpty().getBoolean("fix_click_start")) {
                this.callbackManager.ensureCompletionCallback();
            } else {
                this.callbackManager.handleDownloadStatus(downloadInfo, false);
            }
        } else {
            // On failure, an info with only the URL and status -1 goes through the handler, so
            // listeners see the failure through dispatch, as long as the controller is still
            // bound.
            DownloadInfo failedInfo = new DownloadInfo.Builder(this.downloadTask.getUrl()).build();
            failedInfo.setStatus(-1);
            sendInfoMessage(failedInfo);
            EventReporter2.getInstance().reportError(this.downloadId, new BaseException(2, "start download failed, id=0"));
            JsonUtils2.reset();
        }
        // In direct-only mode the item is also opened, whether or not the start succeeded.
        if (this.callbackManager.isDirectOnlyMode(hasDownloadInfo())) {
            Logger.d(TAG, "beginDownloadWithNewDownloader onItemClick id:" + startDownload, null);
            openItem();
        }
    }

    /**
     * The click listener is used once and then set to null. Later calls, or calls after the
     * listener was reclaimed, route through AppContextHolder's download router.
     */
    public final void openItem() {
        SoftReference<RetryCallback> softReference = this.clickListener;
        if (softReference == null || softReference.get() == null) {
            AppContextHolder.getDownloadRouter().route(getActivityContext(), this.downloadTask, getDownloadEventListener(), getDownloadSetting());
            return;
        }
        this.clickListener.get().onClick(this.downloadTask, getDownloadSetting(), getDownloadEventListener());
        this.clickListener = null;
    }

    public final boolean isQuickAppEnabled() {
        // Any non-zero switch value turns quick app off. Both the request and the info must pass
        // canOpen.
        if (AppContextHolder.getAppSettings().optInt("quick_app_enable_switch", 0) != 0) {
            return false;
        }
        return QuickAppHelper.canOpen(this.downloadTask) && QuickAppHelper.canOpen(this.downloadInfo);
    }

    /**
     * Falls back to the application context when no context was set or the weak reference was
     * cleared.
     */
    public final Context getActivityContext() {
        WeakReference<Context> weakReference = this.contextRef;
        if (weakReference == null || weakReference.get() == null) {
            return AppContextHolder.getContext();
        }
        return this.contextRef.get();
    }

    @NonNull
    public final SettingsStore getDownloadEventListener() {
        // Creates the default once and keeps it, so later calls and setDialogListener all share
        // the same instance.
        if (this.dialogListener == null) {
            this.dialogListener = new DefaultSettingsStore();
        }
        return this.dialogListener;
    }

    @NonNull
    public final StatusCallback getDownloadSetting() {
        StatusCallback setting = this.downloadSetting;
        // The default is built anew on each call and not stored, so two calls with a null setting
        // return different objects.
        return setting == null ? new StatusCallbackFactory.Builder().build() : setting;
    }

    public final void performItemClick() {
        Logger.d(TAG, "performItemClickWithNewDownloader", null);
        // When a redownload is needed, the item click becomes a button click with userAction
        // false, so no status 2 is reported.
        if (this.callbackManager.needsRedownload(this.downloadInfo)) {
            Logger.d(TAG, "performItemClickWithNewDownloader ButtonClick", null);
            performClick(false);
            return;
        }
        Logger.d(TAG, "performItemClickWithNewDownloader onItemClick", null);
        openItem();
    }

    public final void performDownloadClick() {
        // A fresh start dispatches with id 0 and zero byte counts. beginDownload runs only if the
        // dispatcher is not marked running when onComplete fires, for example by the retry path in
        // performClick.
        this.dispatcher.setSnapshot(new TaskSnapshot(this.downloadId, this.downloadTask, getDownloadSetting(), getDownloadEventListener()));
        this.dispatcher.dispatchAsync(0, 0L, 0L, new ReadyCallback() {
            @Override
            public void onComplete() {
                if (DownloadController.getDispatcher(DownloadController.this).isRunning()) {
                    return;
                }
                DownloadController.beginDownloadStatic(DownloadController.this);
            }
        });
    }

    public final DownloadStatusHolder getDownloadStatus() {
        // Created lazily. onUnbind sets it back to null, so the next access starts from a fresh
        // holder.
        if (this.statusHolder == null) {
            this.statusHolder = new DownloadStatusHolder();
        }
        return this.statusHolder;
    }

    public final void startInfoTask() {
        AsyncTask asyncTask = this.infoTask;
        // An unfinished earlier task is cancelled. Its onInfoLoaded then sees isCancelled and does
        // nothing, so only the newest lookup is applied.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.infoTask.cancel(true);
        }
        InfoLoadTask task = new InfoLoadTask();
        this.infoTask = task;
        // downloadTask must be bound first, because its URL and file name are read here.
        TaskExecutor.execute(task, new String[]{this.downloadTask.getUrl(), this.downloadTask.getFileName()});
    }

    public final boolean tryShowDialog() {
        SoftReference<ExtraCallback> softReference = this.buttonClickListener;
        if (softReference == null || softReference.get() == null) {
            // Reports error code 7 and returns false when the listener is null or reclaimed, which
            // leaves performClick's dialog branch without starting a download.
            ErrorReporter.report(this.downloadId, new BaseException(7, "downloadSDK: mDownloadButtonClickListener has recycled"));
            return false;
        }
        this.buttonClickListener.get().onShow(true);
        this.buttonClickListener = null;
        return true;
    }

    @Override
    public void onBind() {
        // Registers the setting and the event listener under downloadId, points callbackManager at
        // the same id, and starts the info lookup.
        this.bound = true;
        DownloadTaskManager.getInstance().putObserver(this.downloadId, getDownloadSetting());
        DownloadTaskManager.getInstance().putListener(this.downloadId, getDownloadEventListener());
        this.callbackManager.setTaskId(this.downloadId);
        startInfoTask();
        // Unless the setting is 0 (the default is 1), a placeholder listener is stored at
        // Integer.MIN_VALUE. Because it stays in the map, onUnbind with any other non-zero id
        // never empties it, and teardown then needs id 0 or Integer.MIN_VALUE.
        if (AppContextHolder.getAppSettings().optInt("enable_empty_listener", 1) == 1 && this.listeners.get(Integer.MIN_VALUE) == null) {
            putListener(Integer.MIN_VALUE, new EmptyDownloadConfig());
        }
    }

    @Override
    public DownloadBinder bindContext(Context context) {
        setContext(context);
        return this;
    }

    @Override
    public long getUnbindTime() {
        return this.unbindTime;
    }

    @Override
    public void unbind() {
        // Only removes the task from DownloadTaskManager. bound, listeners and downloadInfo are
        // left as they are.
        DownloadTaskManager.getInstance().removeTask(this.downloadId);
    }

    @Override
    public boolean isBound() {
        return this.bound;
    }

    @Override
    public void handleDownload(int actionType) {
        // 1 is an item action and 2 is a button action. Any other value throws. Package launch
        // comes first, then quick app, then the click. For example, 2 with quick app disabled
        // leads to handleButtonClickDelayed(true).
        if (actionType == 1 || actionType == 2) {
            this.callbackManager.setTaskId(this.downloadId);
            if (!DownloadTaskManager.getInstance().createSnapshot(this.downloadId).isReady()) {
                JsonUtils2.reset();
            }
            if (this.callbackManager.tryLaunchPackage(getActivityContext(), actionType, this.firstStart)) {
                return;
            }
            boolean tryQuickAppOpen = tryQuickAppOpen(actionType);
            if (actionType != 1) {
                if (actionType == 2 && !tryQuickAppOpen) {
                    Logger.d(TAG, "handleDownload id:" + this.downloadId + ",tryPerformButtonClick:", null);
                    handleButtonClickDelayed(true);
                    return;
                }
                return;
            }
            if (tryQuickAppOpen) {
                return;
            }
            Logger.d(TAG, "handleDownload id:" + this.downloadId + ",tryPerformItemClick:", null);
            handleItemClick(true);
            return;
        }
        throw new IllegalArgumentException("error actionType");
    }

    @Override
    public boolean onUnbind(int id) {
        boolean removed = false;
        // Id 0 removes every listener. Any other id removes only that entry.
        if (id == 0) {
            this.listeners.clear();
        } else {
            this.listeners.remove(Integer.valueOf(id));
        }
        // Teardown runs only once the map is empty, and only then does the method return true.
        if (this.listeners.isEmpty()) {
            this.bound = false;
            this.unbindTime = System.currentTimeMillis();
            if (this.downloadInfo != null) {
                DownloadProxy.getInstance(AppContextHolder.getContext()).startTask(this.downloadInfo.getId());
            }
            AsyncTask asyncTask = this.infoTask;
            if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                this.infoTask.cancel(true);
            }
            this.callbackManager.onDownloadFinished(this.downloadInfo);
            StringBuilder append = new StringBuilder().append("onUnbind removeCallbacksAndMessages, downloadUrl:");
            DownloadInfo downloadInfo = this.downloadInfo;
            Logger.d(TAG, append.append(downloadInfo == null ? "" : downloadInfo.getUrl()).toString(), null);
            // Null clears every pending message and posted runnable, so queued status updates and
            // notifyDownloadStart runnables never run after unbinding.
            this.handler.removeCallbacksAndMessages(null);
            this.statusHolder = null;
            this.downloadInfo = null;
            removed = true;
        }
        return removed;
    }

    @Override
    public void handleAction(boolean fromNotification) {
        if (this.downloadInfo != null) {
            if (fromNotification) {
                DownloadCallback4 interceptor = DownloadManager.getInstance().getInterceptor();
                if (interceptor != null) {
                    interceptor.onInfo(this.downloadInfo);
                }
                DownloadProxy.getInstance(DownloaderContext.getAppContext()).pauseTask(this.downloadInfo.getId(), true);
                return;
            }
            Intent intent = new Intent(AppContextHolder.getContext(), DownloadHandlerService.class);
            intent.setAction("android.ss.intent.action.DOWNLOAD_DELETE");
            intent.putExtra("extra_click_download_ids", this.downloadInfo.getId());
            AppContextHolder.getContext().startService(intent);
        }
    }

    @Override
    public DownloadBinder setDownloadId(long downloadId) {
        // A non-positive id only triggers the reset. A positive id with no stored task leaves the
        // current request and id unchanged.
        if (downloadId > 0) {
            DownloadRequest task = DownloadTaskManager.getInstance().getTask(downloadId);
            if (task != null) {
                this.downloadTask = task;
                this.downloadId = downloadId;
                this.callbackManager.setTaskId(downloadId);
            }
        } else {
            JsonUtils2.reset();
        }
        return this;
    }

    @Override
    public void dispatch(Message message) {
        // Messages are ignored while unbound. what 3 stores and forwards the info. 4 runs a button
        // click and 5 an item click, each reporting an event unless the interceptor claims it. Any
        // other value is dropped.
        if (message != null && this.bound) {
            int i = message.what;
            if (i != 3) {
                if (i != 4) {
                    if (i == 5) {
                        if (AppContextHolder.getInterceptor() == null || !AppContextHolder.getInterceptor().isIntercepted()) {
                            EventReporter2.getInstance().reportEvent(this.downloadId, false, 1);
                            handleItemClick(false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (AppContextHolder.getInterceptor() == null || !AppContextHolder.getInterceptor().isIntercepted()) {
                    EventReporter2.getInstance().reportEvent(this.downloadId, false, 2);
                    handleButtonClickDelayed(false);
                    return;
                }
                return;
            }
            this.downloadInfo = (DownloadInfo) message.obj;
            this.callbackManager.dispatchDownloadMessage(message, getDownloadStatus(), this.listeners);
        }
    }

    public DownloadController setDialogListener(SettingsStore settings) {
        this.dialogListener = settings;
        // Goes through getDownloadEventListener, so a null settings argument is replaced by the
        // default before setState and setFlag are called.
        if (RemoteConfig.forRequest(this.downloadTask).getInt("force_auto_open") == 1) {
            getDownloadEventListener().setState(1);
        }
        // With this setting on, the request's extra JSON is read, so downloadTask must be bound. A
        // positive subprocess value turns the flag off.
        if (DownloadSettings.getEmpty().getBoolean("fix_show_dialog")) {
            JSONObject extraJson = this.downloadTask.getExtraJson();
            if (extraJson != null && extraJson.optInt("subprocess") > 0) {
                getDownloadEventListener().setFlag(false);
            }
        }
        DownloadTaskManager.getInstance().putListener(this.downloadId, getDownloadEventListener());
        return this;
    }

    /**
     * These static accessors let the anonymous callbacks and InfoLoadTask reach the controller's
     * fields and methods.
     */
    public static DownloadInfo setDownloadInfo(DownloadController downloadController, DownloadInfo downloadInfo) {
        downloadController.downloadInfo = downloadInfo;
        return downloadInfo;
    }

    public static Map<Integer, Object> getListeners(DownloadController downloadController) {
        return downloadController.listeners;
    }

    public static DownloadStatusHolder getStatusHolder(DownloadController downloadController) {
        return downloadController.getDownloadStatus();
    }

    public static DownloadDispatcher getDispatcher(DownloadController downloadController) {
        return downloadController.dispatcher;
    }

    public static DownloadInfo getDownloadInfo(DownloadController downloadController) {
        return downloadController.downloadInfo;
    }

    public static DownloadTask getCallbackManager(DownloadController downloadController) {
        return downloadController.callbackManager;
    }

    public static void performDownloadAction(DownloadController downloadController) {
        downloadController.performDownloadClick();
    }

    public static void beginDownloadStatic(DownloadController downloadController) {
        downloadController.beginDownload();
    }

    public static DownloadRequest getDownloadTask(DownloadController downloadController) {
        return downloadController.downloadTask;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isCallbackTwice(DownloadController downloadController) {
        return downloadController.callbackTwice;
    }

    public static DownloadCallback2 getDownloadCallback(DownloadController downloadController) {
        return downloadController.downloadCallback;
    }

    public static Context getContextOf(DownloadController downloadController) {
        return downloadController.getActivityContext();
    }

    public interface LongCallback {
        void onResult(long value);
    }

    /**
     * Passed to dispatchAsync. Both implementations here check the dispatcher's running flag
     * before doing anything.
     */
    public interface ReadyCallback {
        void onComplete();
    }

    // Looks up an existing download for the task's URL and refreshes the bound listeners.
    public class InfoLoadTask extends AsyncTask<String, Integer, DownloadInfo> {
        @Override
        public DownloadInfo doInBackground(String[] params) {
            // Runs off the main thread as AsyncTask's background step.
            return loadInfo(params);
        }

        @Override
        public void onPostExecute(DownloadInfo downloadInfo) {
            onInfoLoaded(downloadInfo);
        }

        public DownloadInfo loadInfo(String... params) {
            DownloadInfo downloadInfo = null;
            // A null params array, or an empty URL, skips the lookup and yields null.
            if (params != null && (params.length < 1 || !TextUtils.isEmpty(params[0]))) {
                String url = params[0];
                // When the request has a non-empty tag, the lookup by URL and tag is tried first.
                // DownloadManager's lookup by URL alone is the fallback.
                if (!(DownloadController.this.downloadTask == null || TextUtils.isEmpty(DownloadController.this.downloadTask.getTag()))) {
                    downloadInfo = DownloadProxy.getInstance(AppContextHolder.getContext()).findDownloadInfo(url, DownloadController.this.downloadTask.getTag());
                }
                if (downloadInfo == null) {
                    downloadInfo = DownloadManager.getInstance().getAppDownloadInfo(AppContextHolder.getContext(), url);
                }
            }
            return downloadInfo;
        }

        public void onInfoLoaded(DownloadInfo downloadInfo) {
            super.onPostExecute(downloadInfo);
            // Does nothing for a cancelled task or an unbound request. State is resolved from the
            // file name, package name and MIME type.
            if (!isCancelled() && DownloadController.this.downloadTask != null) {
                try {
                    TaskState resolveState = JsonUtils2.resolveState(DownloadController.this.downloadTask.getFileName(), DownloadController.this.downloadTask.getPackageName(), DownloadController.this.downloadTask.getMimeType());
                    ResultRecorder.getInstance().record(DownloadController.this.downloadTask.getPackageName(), resolveState.getProgress(), DownloadTaskManager.getInstance().findDownload(downloadInfo));
                    boolean isActive = resolveState.isActive();
                    // A found info with a non-zero id is re-attached when the state is active or
                    // checkFileExists returns false.
                    if (downloadInfo != null && downloadInfo.getId() != 0 && (isActive || !DownloadProxy.getInstance(AppContextHolder.getContext()).checkFileExists(downloadInfo))) {
                        DownloadProxy.getInstance(AppContextHolder.getContext()).startTask(downloadInfo.getId());
                        // If the cached info is at -4, it is dropped and not replaced, so a cancel
                        // from notifyCancel is kept over the lookup result.
                        if (DownloadController.this.downloadInfo == null || DownloadController.this.downloadInfo.getStatus() != -4) {
                            DownloadController.this.downloadInfo = downloadInfo;
                            if (DownloadController.this.callbackTwice) {
                                DownloadProxy.getInstance(AppContextHolder.getContext()).startTaskWithListenerAndFlag(DownloadController.this.downloadInfo.getId(), DownloadController.this.downloadCallback, false);
                            } else {
                                DownloadProxy.getInstance(AppContextHolder.getContext()).startTaskWithListener(DownloadController.this.downloadInfo.getId(), DownloadController.this.downloadCallback);
                            }
                        } else {
                            DownloadController.this.downloadInfo = null;
                        }
                        DownloadController.this.callbackManager.notifyListeners(DownloadController.this.downloadInfo, DownloadController.this.getDownloadStatus(), DownloadTask.collectDownloadListeners(DownloadController.this.listeners));
                    } else {
                        // A found info whose file check passes has its record removed and is not
                        // kept.
                        if (downloadInfo != null && DownloadProxy.getInstance(AppContextHolder.getContext()).checkFileExists(downloadInfo)) {
                            DownloadRecordManager.getInstance().removeRecord(downloadInfo.getId());
                            DownloadController.this.downloadInfo = null;
                        }
                        // An info the controller already held is re-attached to downloadCallback.
                        if (DownloadController.this.downloadInfo != null) {
                            DownloadProxy.getInstance(AppContextHolder.getContext()).startTask(DownloadController.this.downloadInfo.getId());
                            if (DownloadController.this.callbackTwice) {
                                DownloadProxy.getInstance(DownloadController.this.getActivityContext()).startTaskWithListenerAndFlag(DownloadController.this.downloadInfo.getId(), DownloadController.this.downloadCallback, false);
                            } else {
                                DownloadProxy.getInstance(DownloadController.this.getActivityContext()).startTaskWithListener(DownloadController.this.downloadInfo.getId(), DownloadController.this.downloadCallback);
                            }
                        }
                        if (isActive) {
                            // An active state with nothing to attach becomes a URL-only info with
                            // status -3. In performClick, status -3 takes the continue path, not
                            // the start path.
                            DownloadController.this.downloadInfo = new DownloadInfo.Builder(DownloadController.this.downloadTask.getUrl()).build();
                            DownloadController.this.downloadInfo.setStatus(-3);
                            DownloadController.this.callbackManager.notifyListeners(DownloadController.this.downloadInfo, DownloadController.this.getDownloadStatus(), DownloadTask.collectDownloadListeners(DownloadController.this.listeners));
                        } else {
                            // When the state is not active, every listener gets onCancel and the
                            // info is cleared.
                            for (DownloadConfig2 listener : DownloadTask.collectDownloadListeners(DownloadController.this.listeners)) {
                                listener.onCancel();
                            }
                            DownloadController.this.downloadInfo = null;
                        }
                    }
                    // Reports whatever info is left, which may be null.
                    DownloadController.this.callbackManager.reportFileStatus(DownloadController.this.downloadInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
