/*
 * Tracks one download task's state and turns engine callbacks (start, progress, pause, error,
 * completion, cancel) into stored status codes, storage writes and listener events. Each callback
 * changes the shared DownloadInfo, writes to the storage service and then calls updateStatus.
 * updateStatus reloads the task info and listener groups from the builder, stores a mapped status,
 * dispatches to sub listeners and then posts a Handler message or writes the status to the file
 * store. Progress events are throttled by a byte threshold and a time interval, and completion
 * runs the byte checks, the save step, the interceptors and then the -3 status in that order.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Coordinates the status changes of a download task and dispatches its events.
 */
public class DownloadTaskController {

    /**
     * Tag used in every log and debug line written by this class.
     */
    public static final String logTag = "u80";

    /**
     * Storage service from DownloadComponents, read once in the constructor; every progress,
     * start, pause, completion and delete write goes through it.
     */
    public final DownloadCache downloadStorage;

    /**
     * Receives status messages for main and notification listeners; when null, updateStatus always
     * writes the status to the file store instead.
     */
    public final Handler eventHandler;

    /**
     * Per-task setting read once at construction; it picks which order of steps onFileExists and
     * completeExistingFile use.
     */
    public final boolean fixFileExistUpdateError;

    /**
     * Source that loadTaskState copies the task info, listener groups and saver from; when it is
     * null, those fields keep their previous values.
     */
    public DownloadTaskBuilder taskHolder;

    /**
     * Shared state for the task; it is replaced by the builder's current instance at the start of
     * each updateStatus call after the status check.
     */
    public DownloadInfo downloadInfo;

    /**
     * Listener groups refreshed by loadTaskState; sub listeners get every status directly, while
     * main and notification listeners only get statuses through eventHandler messages.
     */
    public SparseArray<DownloadCallback2> mainListeners;

    public SparseArray<DownloadCallback2> notificationListeners;

    public SparseArray<DownloadCallback2> subListeners;

    /**
     * Saver used by onCompleted when the builder is absent and isSaveWithSaver() is set.
     */
    public FileSaver fileSaver;

    /**
     * Byte count after which a progress event is emitted even before the interval has passed.
     */
    public long updateThreshold;

    /**
     * Interval (ms) after which a progress event is emitted even below the byte threshold.
     */
    public int minUpdateInterval;

    /**
     * Set when the download starts; the next progress update switches the status to downloading once.
     */
    public boolean progressStarted = false;

    /**
     * Timestamp of the most recent progress event emission.
     */
    public volatile long lastUpdateTime = 0;

    /**
     * Running total of bytes accumulated since last progress event emission.
     */
    public final AtomicLong pendingBytes = new AtomicLong();

    /**
     * Flag to emit the first progress immediately.
     */
    public boolean firstUpdate = false;

    /**
     * Loads task state before eventHandler is assigned, which is allowed because loadTaskState
     * does not read the handler. When the builder has no DownloadInfo, the file-exist setting
     * defaults to false.
     */
    public DownloadTaskController(DownloadTaskBuilder builder, Handler eventHandler) {
        taskHolder = builder;
        loadTaskState();
        this.eventHandler = eventHandler;
        downloadStorage = DownloadComponents.getStorageService();
        DownloadInfo info = builder.getDownloadInfo();
        if (info != null) {
            DownloadSettings settings = DownloadSettings.getByTaskId(info.getId());
            fixFileExistUpdateError = settings.getBoolean("fix_start_with_file_exist_update_error");
        } else {
            fixFileExistUpdateError = false;
        }
    }

    /**
     * The attempt argument is not read here. A name conflict gives status 10 and any other error
     * gives 9. Pending bytes and stored progress are cleared first, so later progress throttling
     * starts from zero.
     */
    public void onDownloadError(com.ss.android.socialbase.downloader.model.b attempt, BaseException error,
            boolean isFileNameConflict) {
        downloadInfo.setDownloading(false);
        pendingBytes.set(0L);
        downloadStorage.clearProgress(downloadInfo.getId());
        int errorStatus = isFileNameConflict ? 10 : 9;
        updateStatus(errorStatus, error, true);
    }

    /**
     * While the task is reserved to pause on Wi-Fi, nothing is changed. Otherwise status 1 is
     * stored right away and runOnExecutor dispatches it later on the CPU executor.
     */
    public void resume() {
        if (downloadInfo.isPauseReserveOnWifi()) {
            return;
        }
        downloadInfo.setStatus(1);
        runOnExecutor();
    }

    public final void notifyStatus(int status, BaseException error) {
        updateStatus(status, error, true);
    }

    /**
     * Central status path that every notifyStatus and progress update uses. The status argument is
     * dispatched unchanged, but stored statuses are mapped: 6 is stored as 2 and -6 as -3. When a
     * message is posted to eventHandler the method returns early, so the file store is only
     * updated when no message was sent.
     */
    public final void updateStatus(int status, BaseException error, boolean notifyToast) {
        // Read before loadTaskState may replace downloadInfo and before the new status is stored,
        // so the check below sees the status the task had when the call came in.
        int currentStatus = downloadInfo.getStatus();
        if (currentStatus == -3 && status == 4) {
            return; // Ignore progress after completion
        }
        loadTaskState();
        // Any pause status other than 4 clears the first-download flag, and a pause status that is
        // also a retry status adds one to the retry count, so both changes happen before the error
        // report.
        if (status != 4 && StatusUtils.isPauseStatus(status)) {
            downloadInfo.setFirstDownload(false);
            if (StatusUtils.isRetryStatus(status)) {
                downloadInfo.increaseCurRetryTime();
            }
        }
        DownloadErrorReporter.report(taskHolder, error, status);
        if (status == 6) {
            downloadInfo.setStatus(2);
        } else if (status == -6) {
            downloadInfo.setStatus(-3);
        } else {
            downloadInfo.setStatus(status);
        }
        // The three markers advance only when the new status is -3 or -1.
        if (status == -3 || status == -1) {
            if (downloadInfo.getRetryDelayStatus() == com.ss.android.socialbase.downloader.constants.h.DELAY_RETRY_DOWNLOADING) {
                downloadInfo.setRetryDelayStatus(com.ss.android.socialbase.downloader.constants.h.DELAY_RETRY_DOWNLOADED);
            }
            if (downloadInfo.getAsyncHandleStatus() == com.ss.android.socialbase.downloader.constants.a.ASYNC_HANDLE_DOWNLOADING) {
                downloadInfo.setAsyncHandleStatus(com.ss.android.socialbase.downloader.constants.a.ASYNC_HANDLE_DOWNLOADED);
            }
            if (downloadInfo.getByteInvalidRetryStatus()
                    == com.ss.android.socialbase.downloader.constants.b.BYTE_INVALID_RETRY_STATUS_DOWNLOADING) {
                downloadInfo.setByteInvalidRetryStatus(com.ss.android.socialbase.downloader.constants.b.BYTE_INVALID_RETRY_STATUS_DOWNLOADED);
            }
        }
        // Sub listeners get the event even when it is -4, so they are the only group that sees
        // cancellation.
        DownloadEventDispatcher.dispatchEvent(status, subListeners, true, downloadInfo, error);
        if (status == -4) {
            return; // Canceled events are not delivered to main or notification listeners
        }
        // A silent update (notifyToast false) skips both message branches and lands in the file
        // store write. For example, a throttled progress call writes status 4 there instead of
        // posting.
        if (notifyToast && eventHandler != null) {
            if (mainListeners != null && mainListeners.size() > 0) {
                // The status travels as the message's what, the value of getId() as arg1 and the
                // error as obj.
                eventHandler.obtainMessage(status, downloadInfo.getId(), 0, error).sendToTarget();
                return;
            }
            // Notification listeners only receive the message when the task shows a notification
            // or needs notifying; otherwise control falls through to the file store write.
            if (notificationListeners != null && notificationListeners.size() > 0) {
                if (downloadInfo.isShowNotification() || downloadInfo.isNeedNotify()) {
                    eventHandler.obtainMessage(status, downloadInfo.getId(), 0, error).sendToTarget();
                    return;
                }
            }
        }
        AbsDownloadEngine fileStore = DownloadComponents.getFileStore();
        if (fileStore != null) {
            fileStore.updateTaskStatus(downloadInfo.getId(), status);
        }
    }

    /**
     * A file name from the response fills the task name only when the task has none yet. A storage
     * failure is logged and ignored, so status 3 is still dispatched.
     */
    public void onStarted(long totalBytes, String mimeType, String fileName) {
        downloadInfo.setTotalBytes(totalBytes);
        downloadInfo.setMimeType(mimeType);
        if (!TextUtils.isEmpty(fileName) && TextUtils.isEmpty(downloadInfo.getName())) {
            downloadInfo.setName(fileName);
        }
        try {
            downloadStorage.saveStart(downloadInfo.getId(), totalBytes, mimeType, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyStatus(3, null);
        // Threshold and interval are set after status 3 is sent, so the first progress throttling
        // uses values derived from the new total.
        updateThreshold = downloadInfo.getUpdateThreshold(totalBytes);
        minUpdateInterval = downloadInfo.getMinUpdateInterval();
        // Makes the next notifyProgress store status 4 once before its update.
        progressStarted = true;
        RetryScheduler.getInstance().triggerRetry();
    }

    /**
     * Unlike onFailure and onDownloadError, pendingBytes is left as it is here.
     */
    public void onError(BaseException error) {
        downloadInfo.setDownloading(false);
        handleError(error);
    }

    public void onFailure(BaseException error, boolean removeGroup) {
        downloadInfo.setDownloading(false);
        pendingBytes.set(0L);
        handleFailure(error, removeGroup);
    }

    /**
     * With the flag set, the order is rename, interceptors, redirect flag, -3, then save. Without
     * it the info is saved before the rename. An interceptor BaseException escapes to the caller
     * and skips every later step of that branch.
     */
    public void onFileExists(String existingFilename) throws BaseException {
        DownloaderLogger.debug(logTag, "onCompleteForFileExist existTargetFileName is "
                + existingFilename + " but curName is " + downloadInfo.getName());
        if (fixFileExistUpdateError) {
            DeviceUtils.renameToTarget(downloadInfo, existingFilename);
            runInterceptors();
            downloadInfo.setSavePathRedirected(true);
            notifyStatus(-3, null);
            downloadStorage.saveInfo(downloadInfo);
            return;
        }
        downloadStorage.saveInfo(downloadInfo);
        DeviceUtils.renameToTarget(downloadInfo, existingFilename);
        downloadInfo.setSavePathRedirected(true);
        runInterceptors();
        notifyStatus(-3, null);
    }

    /**
     * Bytes are added to pendingBytes before shouldUpdate reads it, so the threshold check
     * includes this chunk. Example with threshold 1000 and interval 500: after an emission at t,
     * 400 bytes at t+100 gives false, then 700 more at t+200 makes 1100 and gives true.
     */
    public boolean onProgress(long newBytes) {
        pendingBytes.addAndGet(newBytes);
        downloadInfo.increaseCurBytes(newBytes);
        long currentTime = SystemClock.uptimeMillis();
        boolean shouldNotify = shouldUpdate(currentTime);
        return notifyProgress(currentTime, shouldNotify);
    }

    /**
     * The return value is the throttle decision, not whether a message was actually posted.
     */
    public final boolean notifyProgress(long currentTime, boolean shouldNotify) {
        // When current bytes equal the total, only the progress is saved (failures swallowed) and
        // no status 4 is sent. This returns false even if the throttle said true.
        if (downloadInfo.getCurBytes() == downloadInfo.getTotalBytes()) {
            try {
                downloadStorage.saveProgress(downloadInfo.getId(), downloadInfo.getCurBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        if (progressStarted) {
            progressStarted = false;
            downloadInfo.setStatus(4);
        }
        // A handler message needs both isPostProgress() and the throttle, but status 4 is stored and sent
        // to sub listeners on every call.
        boolean allowSilentUpdate = downloadInfo.isPostProgress() && shouldNotify;
        updateStatus(4, null, allowSilentUpdate);
        return shouldNotify;
    }

    public void onPaused() {
        // While isPauseReserveOnWifi() is set, clearPauseReserveOnWifi() is called instead and no pause is recorded or
        // dispatched.
        if (downloadInfo.isPauseReserveOnWifi()) {
            downloadInfo.clearPauseReserveOnWifi();
            return;
        }
        // The pause is written to storage before status 2 is dispatched.
        downloadStorage.markPaused(downloadInfo.getId());
        if (downloadInfo.isPauseReserveOnWifi()) {
            notifyStatus(6, null);
        }
        notifyStatus(2, null);
    }

    /**
     * When the error is caused by a full database, the task record is deleted instead of writing
     * progress. If saving progress throws an SQLiteException, the code falls back to the same
     * delete, and a second failure is only logged.
     */
    public final void handleError(BaseException error) {
        Log.d(logTag, "handleError::" + error + " \r\n" + Log.getStackTraceString(new Throwable()));
        if (error != null && error.getCause() != null && error.getCause() instanceof SQLiteFullException) {
            try {
                downloadStorage.deleteTask(downloadInfo.getId());
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        } else {
            try {
                downloadStorage.saveProgressSafe(downloadInfo.getId(), downloadInfo.getCurBytes());
            } catch (SQLiteException e) {
                try {
                    downloadStorage.deleteTask(downloadInfo.getId());
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The translated error is stored on the task and dispatched. It is -2 when it is an
        // instance of exception.e and -1 otherwise.
        BaseException translatedError = translateError(error);
        downloadInfo.setFailedException(translatedError);
        int status = (translatedError instanceof com.ss.android.socialbase.downloader.exception.e) ? -2 : -1;
        notifyStatus(status, translatedError);
        // Retry scheduling happens after the status is dispatched, and only when the per-task
        // "retry_schedule" setting is above zero (default 0).
        DownloadSettings settings = DownloadSettings.getByTaskId(downloadInfo.getId());
        if (settings.getInt("retry_schedule", 0) > 0) {
            RetryScheduler.getInstance().schedule(downloadInfo);
        }
    }

    /**
     * A group removal gives status 7 and any other failure gives 5, after stored progress is
     * cleared.
     */
    public final void handleFailure(BaseException error, boolean removeGroup) {
        downloadStorage.clearProgress(downloadInfo.getId());
        int status = removeGroup ? 7 : 5;
        notifyStatus(status, error);
    }

    /**
     * A network error is replaced only when "download_failed_check_net" is 1 (its default), a
     * context exists and the network is down. The new code depends on isOnlyWifi() and the
     * original message is kept. In every other case the same object is returned.
     */
    public final BaseException translateError(BaseException error) {
        DownloadSettings settings = DownloadSettings.getByTaskId(downloadInfo.getId());
        int failedCheckNet = settings.getInt("download_failed_check_net", 1);
        if (failedCheckNet == 1 && DeviceUtils.isNetworkError(error)) {
            Context context = DownloadComponents.getAppContext();
            if (context != null && !DeviceUtils.isNetworkAvailable(context)) {
                int errorCode = downloadInfo.isOnlyWifi() ? 1013 : 1049;
                return new BaseException(errorCode, error.getErrorMessage());
            }
        }
        return error;
    }

    /**
     * The first call returns true without touching lastUpdateTime or pendingBytes, so the bytes
     * from that first chunk still count toward the next threshold. Each later true result resets
     * both the timer and the byte count.
     */
    public final boolean shouldUpdate(long currentTime) {
        if (!firstUpdate) {
            firstUpdate = true;
            return true;
        }
        boolean canUpdate = false;
        long timeSinceLastUpdate = currentTime - lastUpdateTime;
        // Either condition is enough: reaching the byte threshold or the interval since the last
        // emission.
        if (pendingBytes.get() >= updateThreshold || timeSinceLastUpdate >= minUpdateInterval) {
            canUpdate = true;
        }
        if (canUpdate) {
            lastUpdateTime = currentTime;
            pendingBytes.set(0L);
        }
        return canUpdate;
    }

    public void onCanceled() {
        notifyStatus(-4, null);
    }

    /**
     * Both branches run interceptors before the -3 status and then record completion. The flag
     * adds a saveInfo between markCompleted and notifyCompleted. An interceptor failure escapes
     * before any status is sent.
     */
    public void completeExistingFile() throws BaseException {
        if (fixFileExistUpdateError) {
            runInterceptors();
            DownloaderLogger.debug(logTag, "onCompleteForFileExist");
            downloadInfo.setSavePathRedirected(true);
            notifyStatus(-3, null);
            downloadStorage.updateTotalBytes(downloadInfo.getId(), downloadInfo.getTotalBytes());
            downloadStorage.markCompleted(downloadInfo.getId());
            downloadStorage.saveInfo(downloadInfo);
            downloadStorage.notifyCompleted(downloadInfo.getId());
        } else {
            runInterceptors();
            DownloaderLogger.debug(logTag, "onCompleteForFileExist");
            downloadInfo.setSavePathRedirected(true);
            notifyStatus(-3, null);
            downloadStorage.updateTotalBytes(downloadInfo.getId(), downloadInfo.getTotalBytes());
            downloadStorage.markCompleted(downloadInfo.getId());
            downloadStorage.notifyCompleted(downloadInfo.getId());
        }
    }

    /**
     * The status is stored before the byte save, so it holds even when that save throws and the
     * error is only logged.
     */
    public void onPending() {
        downloadInfo.setStatus(-2);
        try {
            downloadStorage.saveCurrentBytes(downloadInfo.getId(), downloadInfo.getCurBytes());
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        notifyStatus(-2, null);
    }

    /**
     * The record is removed before -7 is dispatched, and a removal failure does not stop the
     * dispatch.
     */
    public void onInterrupted() {
        downloadInfo.setStatus(-7);
        try {
            downloadStorage.removeTask(downloadInfo.getId());
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        notifyStatus(-7, null);
    }

    public void onCompleted() {
        downloadInfo.setDownloading(false);
        // Checks run in order. A byte mismatch gives 1027 and a total of 0 or less gives 1044,
        // both skipped when isIgnoreDataVerify() is set. Current bytes of 0 or less always give 1026.
        if (!downloadInfo.isIgnoreDataVerify() && downloadInfo.getCurBytes() != downloadInfo.getTotalBytes()) {
            // Example: ignoreDataVerify off, current 500, total 800, so the error is 1027 and no
            // save happens.
            DownloaderLogger.debug(logTag, downloadInfo.getBytesLog());
            onError(new com.ss.android.socialbase.downloader.exception.f(1027,
                    "current bytes is not equals to total bytes, bytes changed with process : "
                    + downloadInfo.getByteInvalidRetryStatus()));
            return;
        }
        // This check ignores isIgnoreDataVerify(), so an ignored-verify task with 0 bytes still
        // fails with 1026.
        if (downloadInfo.getCurBytes() <= 0L) {
            DownloaderLogger.debug(logTag, downloadInfo.getBytesLog());
            onError(new com.ss.android.socialbase.downloader.exception.f(1026,
                    "curBytes is 0, bytes changed with process : " + downloadInfo.getByteInvalidRetryStatus()));
            return;
        }
        if (!downloadInfo.isIgnoreDataVerify() && downloadInfo.getTotalBytes() <= 0L) {
            DownloaderLogger.debug(logTag, downloadInfo.getBytesLog());
            onError(new com.ss.android.socialbase.downloader.exception.f(1044,
                    "TotalBytes is 0, bytes changed with process : " + downloadInfo.getByteInvalidRetryStatus()));
            return;
        }
        DownloaderLogger.debug(logTag, downloadInfo.getName() + " onCompleted start save file as target name");
        // When the builder is present, its connection factory replaces the stored fileSaver.
        FileSaver saver = fileSaver;
        if (taskHolder != null) {
            saver = taskHolder.getConnectionFactory();
        }
        // Both save paths send failures to onError and success to onSaveSuccess, so completion is
        // only reported after the file reaches its target name.
        if (downloadInfo.isSaveWithSaver()) {
            DeviceUtils.saveWithSaver(downloadInfo, saver, new SaveCallback() {
                @Override
                public void onFailed(BaseException error) {
                    DownloaderLogger.debug(logTag, "saveFileAsTargetName onFailed : "
                            + (error != null ? error.getErrorMessage() : ""));
                    DownloadTaskController.this.onError(error);
                }

                @Override
                public void onSuccess() {
                    DownloadTaskController.this.onSaveSuccess();
                }
            });
        } else {
            DeviceUtils.saveToTarget(downloadInfo, new SaveCallback() {
                @Override
                public void onFailed(BaseException error) {
                    DownloaderLogger.debug(logTag, "saveFileAsTargetName onFailed : "
                            + (error != null ? error.getErrorMessage() : ""));
                    DownloadTaskController.this.onError(error);
                }

                @Override
                public void onSuccess() {
                    DownloadTaskController.this.onSaveSuccess();
                }
            });
        }
    }

    /**
     * Stores status 8 and marks async handling as waiting. It writes straight to the file store
     * without dispatching to any listener.
     */
    public void onWaiting() {
        downloadInfo.setStatus(8);
        downloadInfo.setAsyncHandleStatus(com.ss.android.socialbase.downloader.constants.a.ASYNC_HANDLE_WAITING);
        AbsDownloadEngine fileStore = DownloadComponents.getFileStore();
        if (fileStore != null) {
            fileStore.updateTaskStatus(downloadInfo.getId(), 8);
        }
    }

    /**
     * Runs at construction and at every updateStatus, so changes in the builder's info or
     * listeners are picked up on the next status change. The progress listener getter is called
     * but its result is not kept.
     */
    public final void loadTaskState() {
        if (taskHolder != null) {
            downloadInfo = taskHolder.getDownloadInfo();
            mainListeners = taskHolder.getListenersByGroup(com.ss.android.socialbase.downloader.constants.g.MAIN);
            notificationListeners = taskHolder.getListenersByGroup(
                    com.ss.android.socialbase.downloader.constants.g.NOTIFICATION);
            subListeners = taskHolder.getListenersByGroup(com.ss.android.socialbase.downloader.constants.g.SUB);
            taskHolder.getProgressListener();
            fileSaver = taskHolder.getConnectionFactory();
        }
    }

    /**
     * An interceptor BaseException goes to onError and no -3 is sent. Any other throwable,
     * including one thrown by listeners during the -3 dispatch, is wrapped as 1008 and passed to
     * onError.
     */
    public final void onSaveSuccess() {
        try {
            DownloaderLogger.debug(logTag, "saveFileAsTargetName onSuccess");
            try {
                runInterceptors();
            } catch (BaseException error) {
                onError(error);
                return;
            }
            downloadInfo.setFirstSuccess(false);
            downloadInfo.setSavePathRedirected(false);
            notifyStatus(-3, null);
            downloadStorage.updateTotalBytes(downloadInfo.getId(), downloadInfo.getTotalBytes());
            downloadStorage.markCompleted(downloadInfo.getId());
            downloadStorage.notifyCompleted(downloadInfo.getId());
        } catch (Throwable error) {
            onError(new BaseException(1008, DeviceUtils.buildErrorMessage(error, "onCompleted")));
        }
    }

    /**
     * When no CPU executor is available, the cache is not cleared and status 1 is not dispatched.
     */
    public final void runOnExecutor() {
        Executor cpuExecutor = DownloadComponents.getCpuExecutor();
        if (cpuExecutor != null) {
            cpuExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DownloadTaskController.this.downloadStorage.deleteCache(DownloadTaskController.this.downloadInfo.getId());
                    DownloadTaskController.this.notifyStatus(1, null);
                }
            });
        }
    }

    /**
     * With no interceptors, status 11 is not sent and nothing is saved. Otherwise 11 is dispatched
     * and the info is saved before the loop and after each interceptor that acts. The first
     * failure stops the loop.
     */
    public final void runInterceptors() throws BaseException {
        List<DownloadCallback> interceptors = taskHolder.getInterceptors();
        if (interceptors.isEmpty()) {
            return;
        }
        DownloadInfo result = downloadInfo;
        notifyStatus(11, null);
        downloadStorage.saveInfo(result);
        for (DownloadCallback interceptor : interceptors) {
            try {
                if (interceptor.shouldIntercept(result)) {
                    interceptor.intercept(result);
                    downloadStorage.saveInfo(result);
                }
            } catch (BaseException error) {
                // A BaseException is rethrown as it is, while any other throwable is wrapped with
                // code 1071, so callers only need to catch BaseException.
                throw error;
            } catch (Throwable error) {
                throw new BaseException(1071, error);
            }
        }
    }
}
