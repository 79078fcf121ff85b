/*
 * Tracks download tasks in memory by id across five state maps and one pending map, and backs them
 * with the stored DownloadInfo records from downloadDao. startTask sends a task either to the
 * enqueue deque or to tryDownload, which registers it in runningTasks and calls the subclass hook
 * onTaskAdded. Status messages arrive through mainHandler at handleMsg, which notifies listeners
 * and then calls updateTaskStatus to move the task between maps; leaving runningTasks calls
 * onTaskRemoved, which starts the next queued task. Subclasses supply the abstract hooks for
 * running, stopping and tracking tasks. Synchronized methods lock the engine instance, while many
 * paths also lock individual maps.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Implements CacheHandler.MessageCallback so that the handleMsg override can receive the messages
 * routed to this engine.
 */
public abstract class AbsDownloadEngine implements CacheHandler.MessageCallback {
    /**
     * Storage service obtained once in the constructor; lookups check it first and fall back to
     * the in-memory maps.
     */
    public final DownloadCache downloadDao;
    /**
     * Builders currently registered as running, keyed by download id; tryDownload writes here and
     * updateTaskStatus removes entries as statuses change.
     */
    public final SparseArray<DownloadTaskBuilder> runningTasks = new SparseArray<>();
    /**
     * Builders moved here by updateTaskStatus for statuses -6 and -3; tryDownload and
     * clearDownloadData remove them.
     */
    public final SparseArray<DownloadTaskBuilder> pausedTasks = new SparseArray<>();
    /**
     * Builders moved here by updateTaskStatus for statuses -1 and -7; restartTasksByUrls and
     * restartFailedTask start tasks from this map.
     */
    public final SparseArray<DownloadTaskBuilder> errorTasks = new SparseArray<>();
    /**
     * Builders moved here by updateTaskStatus for status 7; restartFailedTask falls back to this
     * map and hasWaitingTask checks it.
     */
    public final SparseArray<DownloadTaskBuilder> waitingTasks = new SparseArray<>();
    /**
     * Builders copied here for status 8 while they stay in runningTasks; restartSavedTask reads
     * this map.
     */
    public final SparseArray<DownloadTaskBuilder> savedTasks = new SparseArray<>();
    /**
     * Builders created by addListener from stored records so that listeners can be attached before
     * the task is in memory; tryDownload copies their listeners over and removes the entry.
     */
    public final com.ss.android.socialbase.downloader.i.g<Integer, DownloadTaskBuilder> pendingTasks =
            new com.ss.android.socialbase.downloader.i.g<>();
    /**
     * SystemClock.uptimeMillis() of the last registration per id, read by tryDownload's 50 ms
     * duplicate-start check.
     */
    public final SparseArray<Long> lastStartTimes = new SparseArray<>();
    /**
     * Order of enqueued tasks; the head is the one given a turn, and onTaskRemoved pops it and
     * starts the next.
     */
    public final LinkedBlockingDeque<DownloadTaskBuilder> enqueuedTasks = new LinkedBlockingDeque<>();
    /**
     * Handler on the main looper, created with this engine as its callback; it also carries posted
     * listener callbacks and controller events.
     */
    public final CacheHandler mainHandler = new CacheHandler(Looper.getMainLooper(), this);

    public abstract void addTaskCallback(DownloadRunnable callback);

    /**
     * Called by tryDownload right after the builder is put into runningTasks and its start time is
     * recorded.
     */
    public abstract void onTaskAdded(int id, DownloadTaskBuilder task);

    /**
     * Called on the CPU executor by removeTask and removeTaskAsync before the stored data is
     * cleared.
     */
    public abstract DownloadRunnable removeTaskCallback(int id);

    /**
     * pauseTask calls this while holding the runningTasks lock, before it reads the stored status
     * again.
     */
    public abstract void stopTask(int id);

    /**
     * Receives the byte count from setDownloadBytes whether or not a stored record was found.
     */
    public abstract void updateProgress(int id, long downloadSize);

    /**
     * Used by tryDownload, addListener and enqueueTask to decide whether a start for this id would
     * be a duplicate.
     */
    public abstract boolean isTaskQueued(int id);

    /**
     * Supplies the ids for getDownloadInfosByName and cancelAllPendingTasks; the latter accepts a
     * null result.
     */
    public abstract List<Integer> getRunningTaskIds();

    public AbsDownloadEngine() {
        // The storage service must exist before any engine is built, because every lookup below
        // goes through this reference.
        downloadDao = DownloadComponents2.getStorageService();
    }

    /**
     * 根据下载url获得下载信息
     *
     * @param url 下载地址
     */
    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        // An empty or null url returns null. If storage has a non-empty list, that list is
        // returned as is. Otherwise the result is a new list, possibly empty, built from running
        // tasks whose url matches exactly.
        if (TextUtils.isEmpty(url)) return null;
        List<DownloadInfo> downloadInfos = downloadDao.getDownloadInfoList(url);
        if (downloadInfos != null && !downloadInfos.isEmpty()) return downloadInfos;
        // The lock on runningTasks keeps the index-based scan consistent with writers that lock
        // the same map.
        synchronized (runningTasks) {
            downloadInfos = new ArrayList<>();
            int count = runningTasks.size();
            for (int i = 0; i < count; i++) {
                DownloadTaskBuilder task = runningTasks.valueAt(i);
                if (task == null) continue;
                if (task.getDownloadInfo() != null && url.equals(task.getDownloadInfo().getUrl())) {
                    downloadInfos.add(task.getDownloadInfo());
                }
            }
        }
        return downloadInfos;
    }

    /**
     * 更新任务状态
     *
     * @param taskId 任务id
     * @param status 任务状态
     */
    public synchronized void updateTaskStatus(int taskId, int status) {
        DownloadTaskBuilder task;
        // msg.what from handleMsg and the -4 from clearDownloadData land here. Statuses -1 and -7
        // move a running task to errorTasks, 7 moves it to waitingTasks, 8 copies it to savedTasks
        // but leaves it running, -4 only drops it, and -6 and -3 move it to pausedTasks. Every
        // branch except -6 and default then calls onTaskRemoved, so the enqueue deque can advance
        // even when the id was not running.
        switch (status) {
            case -1:
            case -7:
                task = runningTasks.get(taskId);
                if (task != null) {
                    // 任务在运行中，转移到失败队列
                    if (errorTasks.get(taskId) == null) {
                        errorTasks.put(taskId, task);
                    }
                    runningTasks.remove(taskId);
                }
                onTaskRemoved(taskId);
                break;
            case 7:
                task = runningTasks.get(taskId);
                if (task != null) {
                    // 任务在运行中，转移到等待队列
                    if (waitingTasks.get(taskId) == null) {
                        waitingTasks.put(taskId, task);
                    }
                    runningTasks.remove(taskId);
                }
                onTaskRemoved(taskId);
                break;
            case 8:
                task = runningTasks.get(taskId);
                if (task != null) {
                    // 任务在运行中，已经暂存
                    if (savedTasks.get(taskId) == null) {
                        savedTasks.put(taskId, task);
                    }
                }
                onTaskRemoved(taskId);
                break;
            case -4:
                runningTasks.remove(taskId);
                onTaskRemoved(taskId);
                break;
            case -6:
                // Unlike -3, this branch does not call onTaskRemoved, so the enqueue deque is not
                // advanced.
                task = runningTasks.get(taskId);
                pausedTasks.put(taskId, task);
                runningTasks.remove(taskId);
                break;
            case -3:
                task = runningTasks.get(taskId);
                pausedTasks.put(taskId, task);
                runningTasks.remove(taskId);
                onTaskRemoved(taskId);
                break;
            default:
                break;
        }
    }

    /**
     * 更新监听
     *
     * @param id            任务id
     * @param listenerId    监听器id
     * @param listener      监听器
     * @param callbackType  回调类型
     */

    public synchronized void updateListener(int id, int listenerId, DownloadCallback2 listener,
                                            com.ss.android.socialbase.downloader.constants.g callbackType, boolean isWifiRequire) {
        // findTask searches the five state maps first. pendingTasks covers ids whose listeners
        // were gathered from storage by addListener. An id found in neither place is silently
        // ignored.
        DownloadTaskBuilder task = findTask(id);

        if (task == null) task = pendingTasks.get(id);

        if (task != null) {
            // 更新监听
            task.updateListener(listenerId, listener, callbackType, isWifiRequire);
        }
    }

    /**
     * 将任务添加到监听
     *
     * @param id            任务id
     * @param listenerId    监听器id
     * @param listener      下载监听
     * @param callbackType  回调类型
     */
    public synchronized void addListener(int id, int listenerId, DownloadCallback2 listener,
                                         com.ss.android.socialbase.downloader.constants.g callbackType, boolean isWifiRequire,
                                         boolean removePendingTask) {
        // For an in-memory builder, the listener is attached directly. Otherwise, with feature
        // flag 32768 on, a builder is made from the stored DownloadInfo and kept in pendingTasks
        // until tryDownload copies its listeners onto the real builder.
        DownloadTaskBuilder task = findTask(id);

        if (task != null) {
            task.addListener(listenerId, listener, callbackType, isWifiRequire);
            DownloadInfo info = task.getDownloadInfo();
            // A last result is replayed only when removePendingTask is set, the builder has info
            // and the id is not queued.
            if (removePendingTask && info != null && !isTaskQueued(id)) {
                // MAIN listeners always qualify. NOTIFICATION listeners qualify only when
                // isShowNotification() is true.
                boolean isSuitedCallbackType = callbackType == com.ss.android.socialbase.downloader.constants.g.MAIN
                        || (callbackType == com.ss.android.socialbase.downloader.constants.g.NOTIFICATION && (info.isShowNotification()));

                if (isSuitedCallbackType) {
                    // Runs on the main looper. The status is read when the runnable runs, not when
                    // it is posted: -3 calls onSuccess, -1 calls onFailed with code 1000, and any
                    // other status does nothing.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                if (info.getStatus() == -3) {
                                    listener.onSuccess(info);
                                } else if (info.getStatus() == -1) {
                                    listener.onFailed(info, new BaseException(1000, "try add listener for failed task"));
                                }
                            }
                        }
                    });
                }
            }
            return;
        }

        // With flag 32768 off, listeners for ids absent from memory are dropped.
        if (!FeatureFlags.isEnabled(32768)) {
            return;
        }

        DownloadInfo downloadInfo = downloadDao.getDownloadInfo(id);

        if (downloadInfo == null) return;

        // A stored getStatus() of -3 keeps no listener.
        if (downloadInfo.getStatus() == -3) {
            return;
        }

        // An existing pending builder is reused so several listeners for one id collect on it. The
        // put is guarded by the pendingTasks lock, the same lock used by tryDownload and both
        // clear methods when they remove entries.
        task = pendingTasks.get(id);

        if (task == null) {
            task = new DownloadTaskBuilder(downloadInfo);

            synchronized (pendingTasks) {
                pendingTasks.put(id, task);
            }
        }
        task.addListener(listenerId, listener, callbackType, isWifiRequire);
    }

    /**
     * Only a running builder receives the notifier; ids held in other maps are ignored.
     */
    public void setTaskConfig(int id, DownloadNotifier notifier) {
        synchronized (runningTasks) {
            DownloadTaskBuilder task = runningTasks.get(id);
            if (task != null) {
                task.setNotifier(notifier);
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // msg.arg1是taskId
        int taskId = msg.arg1;
        // msg.what is the status code passed to updateTaskStatus, and msg.obj optionally carries
        // the exception given to listeners.
        Object t = msg.obj;
        BaseException exception = null;
        if (t instanceof Exception) exception = (BaseException) t;
        // This locks the class object, not the instance; updateTaskStatus then also takes the
        // instance lock. Messages for ids no longer running are dropped. Listeners are notified
        // before the status update, so they hear the event before onTaskRemoved can start the next
        // queued task.
        synchronized (AbsDownloadEngine.class) {
            DownloadTaskBuilder task = runningTasks.get(taskId);
            if (task == null) return;

            notifyListenersOfError(msg.what, exception, task);
            updateTaskStatus(taskId, msg.what);
        }
    }

    /**
     * 发生错误时通知错误给监听器
     */
    public final void notifyListenersOfError(final int error, final BaseException exception, DownloadTaskBuilder task) {
        // A null task is ignored. The status code is passed unchanged to DownloadEventDispatcher
        // for both listener groups, and downloadInfo is taken from the builder.
        if (task != null) {
            DownloadInfo downloadInfo = task.getDownloadInfo();
            SparseArray<DownloadCallback2> mainCallbackList = task.getListeners(com.ss.android.socialbase.downloader.constants.g.MAIN);
            SparseArray<DownloadCallback2> notificationCallbackList = task.getListeners(com.ss.android.socialbase.downloader.constants.g.NOTIFICATION);
            // MAIN listeners always receive the event. NOTIFICATION listeners receive it only when
            // needNotification() or isNeedNotify() is true.
            boolean needNotify = task.needNotification() || downloadInfo.isNeedNotify();
            DownloadEventDispatcher.dispatchEvent(error, mainCallbackList, true, downloadInfo, exception);
            DownloadEventDispatcher.dispatchEvent(error, notificationCallbackList, needNotify, downloadInfo, exception);
        }
    }

    /**
     * 取消定时器
     *
     * @param downloadInfo 下载信息
     */
    public final void cancelAlarm(DownloadInfo downloadInfo) {
        // Called by tryDownload when byUser is true, by pauseTask, and by both removal methods
        // before their clearing work.
        try {
            if (downloadInfo == null) return;
            // When getStatus() is 7 or a delayed retry is set, the value is set to 5 and the retry
            // cleared. Throwables are swallowed so callers continue.
            if (downloadInfo.getStatus() == 7 || downloadInfo.getRetryDelayStatus() !=
                    com.ss.android.socialbase.downloader.constants.h.DELAY_RETRY_NONE) {
                downloadInfo.setStatus(5);
                downloadInfo.setRetryDelayStatus(com.ss.android.socialbase.downloader.constants.h.DELAY_RETRY_NONE);
                DownloaderLogger.debug("AbsDownloadEngine", "cancelAlarm");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the task, removes its id from errorTasks, pausedTasks, waitingTasks and savedTasks,
     * then registers it in runningTasks. A queued id, or a second start within 50 ms, can end the
     * call early, in some cases only merging listeners into the running builder.
     */
    public final void tryDownload(DownloadTaskBuilder task, boolean byUser) {
        if (task == null) return;
        DownloadInfo downloadInfo = task.getDownloadInfo();
        if (downloadInfo == null) return;

        // An isMissingUrlOrPath() task is reported with 1003 and never reaches any map.
        if (downloadInfo.isMissingUrlOrPath()) {
            BaseException paramsError = new BaseException(1003, "downloadInfo is Invalid, url is " +
                    downloadInfo.getUrl() + " name is " + downloadInfo.getName() + " savePath is " +
                    downloadInfo.getSavePath());
            DownloadErrorReporter.reportError(task.getMonitor(), downloadInfo, paramsError,
                    downloadInfo.getStatus());
            return;
        }

        //当不可用网络时，不可下载
        if (DownloadSettings.getByTaskId(downloadInfo.getId()).
                getInt("no_net_opt", 0) == 1) {
            Context context = DownloadComponents2.getAppContext();
            if (!DeviceUtils.isNetworkAvailable(context) && !downloadInfo.isPauseReserveOnWifi()) {
                DownloadTaskController controller = new DownloadTaskController(task, mainHandler);
                controller.onError(new BaseException(1049, "network_not_available"));
                return;
            }
        }

        int downloadId = downloadInfo.getId();
        // Only user-initiated starts reset status 7 or a delayed retry; internal restarts from
        // hasWaitingTask leave both as they are.
        if (byUser) cancelAlarm(downloadInfo);

        // Each map is locked separately, so another thread can briefly find the id in none of them
        // before the runningTasks put below.
        synchronized (errorTasks) {
            if (errorTasks.get(downloadId) != null) errorTasks.remove(downloadId);
        }

        synchronized (pausedTasks) {
            if (pausedTasks.get(downloadId) != null) pausedTasks.remove(downloadId);
        }

        synchronized (waitingTasks) {
            if (waitingTasks.get(downloadId) != null) waitingTasks.remove(downloadId);
        }

        synchronized (savedTasks) {
            if (savedTasks.get(downloadId) != null) savedTasks.remove(downloadId);
        }

        // If the id is already queued and isAsyncHandleDownloaded() is false, this builder is not registered.
        // Listeners are merged only when isAddListenerToSameTask() is true, and error 1003 is reported in either
        // case.
        if (isTaskQueued(downloadId) && !downloadInfo.isAsyncHandleDownloaded()) {
            DownloaderLogger.debug("AbsDownloadEngine", "another task with same id is downloading when tryDownload");
            if (task.getDownloadInfo().isAddListenerToSameTask()) {
                task.addListenerToSameTask();
            }

            DownloadErrorReporter.reportError(task.getMonitor(), task.getDownloadInfo(),
                    new BaseException(1003,
                            "downloadInfo is isDownloading and addListenerToSameTask is false"),
                    task.getDownloadInfo().getStatus());

            return;
        }

        // Tasks with isAsyncHandleDownloaded() true skip that check and are marked for an asynchronous restart.
        if (downloadInfo.isAsyncHandleDownloaded()) {
            downloadInfo.setAsyncHandleStatus(com.ss.android.socialbase.downloader.constants.a.ASYNC_HANDLE_RESTART);
        }

        // Listeners collected in pendingTasks by addListener move onto this builder, and the
        // pending entry is removed so they are not copied twice.
        if (FeatureFlags.isEnabled(32768)) {
            DownloadTaskBuilder savedTask = null;
            synchronized (pendingTasks) {
                savedTask = pendingTasks.remove(downloadId);
            }

            if (savedTask != null) {
                // 保留历史保存的监听
                task.copyListeners(savedTask);
            }

        }

        synchronized (runningTasks) {
            // A missing entry counts as 0. Example: previous start at 10000 ms and a new call at
            // 10030 ms gives 30 < 50, so the old builder's status decides. A call at 10060 ms
            // gives 60, and the task is registered directly below.
            Long lastStartTime = lastStartTimes.get(downloadId);
            lastStartTime = lastStartTime == null ? 0 : lastStartTime;
            long currentTime = SystemClock.uptimeMillis();

            if (currentTime - lastStartTime < 50) {
                DownloadTaskBuilder oldTask = runningTasks.get(downloadId);
                int statusCode = 0;
                boolean validateStatus = false;
                if (oldTask != null) {
                    DownloadInfo oldDownloadInfo = oldTask.getDownloadInfo();
                    if (oldDownloadInfo != null) {
                        statusCode = oldDownloadInfo.getStatus();
                        // validateStatus is true only when an old running builder has info whose
                        // status is 0 or counts as downloading for StatusUtils.
                        validateStatus = statusCode == 0 || StatusUtils.isDownloading(statusCode);
                    }
                }

                if (validateStatus) {
                    DownloaderLogger.debug("AbsDownloadEngine", "can add listener, oldTaskStatus is :" + statusCode);
                    // When the old task's getStatus() is 0 or 1, the new builder only merges its
                    // listeners into the running task and is never registered.
                    if (statusCode >= 0 && statusCode < 2) {
                        task.addListenerToSameTask();
                        return;
                    }

                    // For other downloading statuses, listeners are merged only if
                    // isAddListenerToSameTask() is true.
                    if (task.getDownloadInfo().isAddListenerToSameTask()) {
                        task.addListenerToSameTask();
                        return;
                    }

                    // Without merging, the duplicate is reported with 1003 but still replaces the
                    // old builder, resets the window and calls onTaskAdded.
                    DownloadErrorReporter.reportError(task.getMonitor(), task.getDownloadInfo(),
                            new BaseException(1003,
                                    "has another same task within 50 milliseconds and addListenerToSameTask is false"),
                            task.getDownloadInfo().getStatus());
                    runningTasks.put(downloadId, task);
                    lastStartTimes.put(downloadId, currentTime);
                    onTaskAdded(downloadId, task);
                    return;
                }
            }

            // put replaces any builder already stored for this id. The new start time becomes the
            // reference for the next call's 50 ms check.
            runningTasks.put(downloadId, task);
            lastStartTimes.put(downloadId, currentTime);
            onTaskAdded(downloadId, task);
        }
    }

    /**
     * Clears autoResumed first, so callers that want it set must set it afterward. Any enqueue
     * type other than ENQUEUE_NONE goes to enqueueTask; everything else goes to tryDownload as a
     * user start.
     */
    public void startTask(DownloadTaskBuilder task) {
        if (task == null) return;

        DownloadInfo downloadInfo = task.getDownloadInfo();
        if (downloadInfo == null) return;

        downloadInfo.setAutoResumed(false);

        // 需要排队的任务加入执行队列后返回
        if (downloadInfo.getEnqueueType() != com.ss.android.socialbase.downloader.constants.f.ENQUEUE_NONE) {
            enqueueTask(task);
            return;
        }

        tryDownload(task, true);
    }

    /**
     * 重试特定的任务状态
     *
     * @param urls 下载链接
     */
    public synchronized void restartTasksByUrls(List<String> urls) {
        // isMobileOptAllow stays true unless flag 1048576 is on, in which case it equals the
        // current Wi-Fi state.
        try {
            boolean isMobileOptAllow = true;
            if (FeatureFlags.isEnabled(1048576)) {
                Context context = DownloadComponents2.getAppContext();
                isMobileOptAllow = DeviceUtils.isWifi(context);
            }
            // Only tasks whose o00O0O() is in urls restart. With flag 1048576 on and no Wi-Fi,
            // isOnlyWifi() tasks are skipped. Any exception ends the loop and is only logged.
            List<DownloadTaskBuilder> failedTasks = new ArrayList<>();
            // Builders are copied into a list first because startTask reaches tryDownload, which
            // removes ids from errorTasks; indexing the live map would skip entries as it shrinks.
            for (int i = 0; i < errorTasks.size(); i++) {
                failedTasks.add(errorTasks.valueAt(i));
            }
            for (DownloadTaskBuilder task : failedTasks) {
                if (task == null) continue;
                DownloadInfo downloadInfo = task.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.o00O0O() == null) continue;

                if (urls.contains(downloadInfo.o00O0O())) {
                    if (downloadInfo.isOnlyWifi() && !isMobileOptAllow) continue;
                    // Both flags are set before startTask, which clears only autoResumed.
                    downloadInfo.setResumedByUrl(true);
                    downloadInfo.setAutoResume(true);
                    startTask(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处于wifi时，恢复匹配的运行中任务
     */
    public synchronized void resumeTasksByUrls(List<String> urls) {
        // Does nothing off Wi-Fi. Among running tasks whose o00O0O() is in urls, only those for
        // which shouldWaitForWifi holds are restarted, and an event with arguments 5 and 2 is sent
        // to the proxy config.
        try {
            Context context = DownloadComponents2.getAppContext();
            boolean isWifi = DeviceUtils.isWifi(context);
            if (!isWifi) return;
            for (int i = 0; i < runningTasks.size(); i++) {
                int taskId = runningTasks.keyAt(i);
                DownloadTaskBuilder task = runningTasks.get(taskId);
                if (task == null) continue;
                DownloadInfo downloadInfo = task.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.o00O0O() == null) continue;

                if (urls.contains(downloadInfo.o00O0O())) {
                    if (shouldWaitForWifi(downloadInfo)) {
                        downloadInfo.setResumedByUrl(true);
                        downloadInfo.setAutoResume(true);
                        startTask(task);
                        // Set after startTask because startTask resets autoResumed to false;
                        // reversing the order would lose the flag.
                        downloadInfo.setAutoResumed(true);
                        DownloadSettings3 config =
                                DownloadProxy.getInstance(
                                        DownloadComponents2.getAppContext()).getConfig();
                        if (config != null) {
                            config.onEvent(downloadInfo,
                                    5, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据下载名称获得下载信息
     *
     * @param name 下载名称
     */
    public List<DownloadInfo> getDownloadInfosByName(String name) {
        // An empty or null name returns null. Otherwise the ids come from the subclass, each is
        // resolved through getDownloadInfo (storage first, then runningTasks), and matching is
        // done against o00O0O() rather than getName().
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        List<Integer> downloadIds = getRunningTaskIds();
        final List<DownloadInfo> mDownloadInfoList = new ArrayList<>();
        for (int taskId : downloadIds) {
            final DownloadInfo downloadInfo = getDownloadInfo(taskId);
            if (downloadInfo != null) {
                if (name.equals(downloadInfo.o00O0O())) {
                    mDownloadInfoList.add(downloadInfo);
                }
            }
        }
        return mDownloadInfoList;
    }

    /**
     * Looks only in runningTasks unless flag 65536 is on, in which case all five maps are
     * searched. Listeners are told on the main thread, the stored status may be set to -4, and
     * removal runs in any case; the result is always true.
     */
    public boolean cancelTask(final int id, final boolean removeFile) {
        DownloadTaskBuilder task = runningTasks.get(id);

        if (task == null && FeatureFlags.isEnabled(65536)) {
            task = findTask(id);
        }

        if (task != null) {
            // 允许多次调用onCancel方法
            if (!DownloadSettings.getByTaskId(id).getBoolean("fix_on_cancel_call_twice", true)) {
                DownloadTaskController controller = new DownloadTaskController(task, mainHandler);
                controller.onCanceled();
            }

            final DownloadInfo info = task.getDownloadInfo();
            final SparseArray mainCallbackList = task.getListeners(com.ss.android.socialbase.downloader.constants.g.MAIN);
            final SparseArray notificationCallbackList = task.getListeners(com.ss.android.socialbase.downloader.constants.g.NOTIFICATION);

            // The listener arrays and info are captured now. Each array is locked while it is
            // walked. MAIN callbacks always fire, NOTIFICATION callbacks only when
            // isShowNotification() is true.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mainCallbackList != null) {
                        synchronized (mainCallbackList) {
                            for (int index = 0; index < mainCallbackList.size(); index++) {
                                int key = mainCallbackList.keyAt(index);
                                final DownloadCallback2 callback = (DownloadCallback2) mainCallbackList.get(key);
                                if (callback != null) {
                                    callback.onCanceled(info);
                                }
                            }
                        }
                    }

                    if (info != null && info.isShowNotification()) {
                        if (notificationCallbackList != null) {
                            synchronized (notificationCallbackList) {
                                for (int index = 0; index < notificationCallbackList.size(); index++) {
                                    int key = notificationCallbackList.keyAt(index);
                                    final DownloadCallback2 callback = (DownloadCallback2) notificationCallbackList.get(key);
                                    if (callback != null) {
                                        callback.onCanceled(info);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        DownloadInfo downloadInfo = downloadDao.getDownloadInfo(id);

        // With flag 65536 on, any stored record gets -4. Otherwise only a record whose status
        // counts as downloading is changed.
        if (FeatureFlags.isEnabled(65536)) {
            if (downloadInfo != null) {
                downloadInfo.setStatus(-4);
            }
        } else if (downloadInfo != null && StatusUtils.isDownloading(downloadInfo.getStatus())) {
            downloadInfo.setStatus(-4);
        }
        removeTask(id, removeFile);
        return true;
    }

    public void cancelAllPendingTasks() {
        // Pauses, rather than cancels, each id the subclass reports; a null list does nothing.
        List<Integer> runningTaskIds = getRunningTaskIds();
        if (runningTaskIds == null) return;

        for (int id : runningTaskIds) pauseTask(id);
    }

    public synchronized void addListenerAndNotify(int id, int listenerId, DownloadCallback2 listener,
                                                  com.ss.android.socialbase.downloader.constants.g callbackType, boolean isWifiRequire) {
        // Same as addListener with removePendingTask true, so a task's stored result can be
        // replayed to the new listener.
        addListener(id, listenerId, listener, callbackType, isWifiRequire, true);
    }

    public void setDownloadBytes(int id, long bytes) {
        // The stored record's byte count is updated only if the record exists, while
        // updateProgress is called either way.
        DownloadInfo info = downloadDao.getDownloadInfo(id);
        if (info != null) {
            info.setCurBytes(bytes);
        }
        updateProgress(id, bytes);
    }

    /**
     * Cancels any alarm state at once, removes the record on the main thread, then on the CPU
     * executor detaches the subclass callback and runs clearDownloadData, which deletes the stored
     * record.
     */
    public void removeTask(final int id, final boolean deleteUserFile) {
        DownloadInfo info = downloadDao.getDownloadInfo(id);
        if (info != null) cancelAlarm(info);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadRecordManager.getInstance().removeRecord(id);
            }
        });

        // removeTaskCallback runs before clearing, so the subclass lets go of the id before its
        // files and record are removed.
        DownloadComponents2.executeOnCpu(new Runnable() {
            @Override
            public void run() {
                removeTaskCallback(id);
                clearDownloadData(id, deleteUserFile);
            }
        }, true);
    }

    /**
     * Same sequence as removeTask, but clearing goes through clearDownloadDataInSubThread, which
     * keeps the stored record with reset bytes and does not touch runningTasks.
     */
    public void removeTaskAsync(final int id, final boolean deleteUserFile) {
        DownloadInfo info = downloadDao.getDownloadInfo(id);
        if (info != null) cancelAlarm(info);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadRecordManager.getInstance().removeRecord(id);
            }
        });

        DownloadComponents2.executeOnCpu(new Runnable() {
            @Override
            public void run() {
                removeTaskCallback(id);
                clearDownloadDataInSubThread(id, deleteUserFile);
            }
        }, true);
    }

    /**
     * Storage wins. The running builder's info is used only when storage has no record, and null
     * is returned if neither has one.
     */
    public DownloadInfo getDownloadInfo(int taskId) {
        DownloadInfo downloadInfo = downloadDao.getDownloadInfo(taskId);
        if (downloadInfo == null) {
            // 存储中没有时，尝试从内存获取download info
            synchronized (runningTasks) {
                DownloadTaskBuilder task = runningTasks.get(taskId);
                if (task != null) downloadInfo = task.getDownloadInfo();
            }
        }

        return downloadInfo;
    }

    /**
     * Synchronized on the instance, so it cannot overlap with status updates or the other
     * synchronized methods. Any Throwable is logged and swallowed, so a failure partway leaves the
     * later steps undone.
     */
    public final synchronized void clearDownloadData(int id, boolean deleteTargetFile) {
        DownloaderLogger.debug("AbsDownloadEngine", "clearDownloadDataInSubThread::id=" +
                id + " deleteTargetFile=" + deleteTargetFile);
        try {
            DownloadInfo info = downloadDao.getDownloadInfo(id);
            if (info != null) {
                // true deletes every file for the record; false deletes only the temp file named
                // by getTempPath() and getTempName().
                if (deleteTargetFile) {
                    DeviceUtils.deleteAllFiles(info);
                } else {
                    DeviceUtils.deleteTempFiles(info.getTempPath(), info.getTempName());
                }
                info.resetBytes();
            }

            // 清除数据
            try {
                // An SQLiteException here is logged but does not stop the in-memory cleanup below.
                downloadDao.removeDownloadInfo(id);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }

            // Status -4 removes the id from runningTasks and lets the enqueue deque move to its
            // next task.
            updateTaskStatus(id, -4);

            if (errorTasks.get(id) != null) errorTasks.remove(id);

            if (pausedTasks.get(id) != null) pausedTasks.remove(id);

            synchronized (pendingTasks) {
                pendingTasks.remove(id);
            }

            DownloadSettings.removeCached(id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized, and it leaves runningTasks and the enqueue deque alone.
     * DeviceUtils.deleteFiles takes the deleteTargetFile choice itself.
     */
    public final void clearDownloadDataInSubThread(int id, boolean deleteTargetFile) {
        try {
            DownloadInfo info = downloadDao.getDownloadInfo(id);
            if (info != null) {
                DeviceUtils.deleteFiles(info, deleteTargetFile);
                info.resetBytes();
            }

            // 清除数据
            try {
                // Task data is removed and the record is written back with its reset byte counts
                // instead of being deleted.
                downloadDao.removeTaskData(id);
                downloadDao.updateDownloadInfo(info);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }

            if (errorTasks.get(id) != null) errorTasks.remove(id);

            if (pausedTasks.get(id) != null) pausedTasks.remove(id);

            synchronized (pendingTasks) {
                pendingTasks.remove(id);
            }

            DownloadSettings.removeCached(id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean isTaskActive(int taskId) {
        // Id 0 is never active; only runningTasks and errorTasks count, not the paused, waiting or
        // saved maps.
        return taskId != 0 && (runningTasks.get(taskId) != null || errorTasks.get(taskId) != null);
    }

    public boolean pauseTask(int id) {
        DownloaderLogger.debug("AbsDownloadEngine", "pause id=" + id);
        DownloadInfo info = downloadDao.getDownloadInfo(id);

        // A stored status of 11 refuses the pause before stopTask is called.
        if (info != null && info.getStatus() == 11) {
            return false;
        }

        synchronized (runningTasks) {
            // stopTask runs in every other case, including when no stored record exists.
            stopTask(id);
        }

        // Without a stored record, only a running builder can be paused, through its controller.
        if (info == null) {
            synchronized (runningTasks) {
                DownloadTaskBuilder task = runningTasks.get(id);
                if (task != null) {
                    DownloadTaskController controller = new DownloadTaskController(task, mainHandler);
                    controller.onPaused();
                    return true;
                }
            }
            return false;
        }

        cancelAlarm(info);

        // Status 1 pauses through the controller of the running builder. Any other downloading
        // status is set to -2 directly and returns true. All remaining statuses return false.
        if (info.getStatus() == 1) {
            synchronized (runningTasks) {
                DownloadTaskBuilder task = runningTasks.get(id);
                if (task != null) {
                    DownloadTaskController controller = new DownloadTaskController(task, mainHandler);
                    controller.onPaused();
                    return true;
                }
            }
            return false;
        } else {
            if (StatusUtils.isDownloading(info.getStatus())) {
                info.setStatus(-2);
                return true;
            }
            return false;
        }
    }

    public synchronized boolean resumeTask(int id) {
        // A running id restarts through startTask; any other id goes to restartFailedTask. The
        // result is always true, even when nothing was found.
        DownloadTaskBuilder task = runningTasks.get(id);

        if (task != null) {
            DownloadInfo info = task.getDownloadInfo();
            if (info != null) {
                info.setAutoResumed(false);
            }
            startTask(task);
        } else {
            restartFailedTask(id);
        }
        return true;
    }

    public synchronized boolean restartFailedTask(int id) {
        // errorTasks is checked before waitingTasks. Ids that are only paused or saved return
        // false.
        DownloadTaskBuilder task = errorTasks.get(id);
        if (task == null) task = waitingTasks.get(id);
        if (task == null) return false;

        DownloadInfo info = task.getDownloadInfo();
        if (info != null) info.setAutoResumed(false);

        startTask(task);
        return true;
    }

    public synchronized DownloadFilter getDownloadProgress(int id) {
        // Lookup order is running, paused, error, waiting, saved, which differs from findTask's
        // order of running, error, paused, waiting, saved; this matters only if an id sits in more
        // than one map.
        DownloadTaskBuilder task = runningTasks.get(id);
        if (task != null) return task.getFilter();

        task = pausedTasks.get(id);
        if (task != null) return task.getFilter();

        task = errorTasks.get(id);
        if (task != null) return task.getFilter();

        task = waitingTasks.get(id);
        if (task != null) return task.getFilter();

        task = savedTasks.get(id);
        if (task != null) return task.getFilter();

        return null;
    }

    public synchronized DownloadNotifier getDownloadConfig(int id) {
        // Uses the same map order as getDownloadProgress.
        DownloadTaskBuilder task = runningTasks.get(id);
        if (task != null) return task.getNotifier();

        task = pausedTasks.get(id);
        if (task != null) return task.getNotifier();

        task = errorTasks.get(id);
        if (task != null) return task.getNotifier();

        task = waitingTasks.get(id);
        if (task != null) return task.getNotifier();

        task = savedTasks.get(id);
        if (task != null) return task.getNotifier();

        return null;
    }

    public synchronized boolean hasWaitingTask(int id) {
        DownloadTaskBuilder task = waitingTasks.get(id);

        if (task != null) {
            DownloadInfo info = task.getDownloadInfo();

            if (info != null) {
                // The check has a side effect: the task restarts when isAsyncHandleWaiting() is true. The
                // result is true only for a waitingTasks entry with info.
                if (info.isAsyncHandleWaiting()) {
                    tryDownload(task, false);
                }

                return true;
            }
        }

        // For an id known only to storage, a fresh builder is started when isAsyncHandleWaiting()
        // is true, yet the result is still false.
        DownloadInfo info = downloadDao.getDownloadInfo(id);

        if (info != null) {
            if (info.isAsyncHandleWaiting()) {
                tryDownload(new DownloadTaskBuilder(info), false);
            }
        }

        return false;
    }

    public synchronized ConnectionFactory getTaskHandler(int id) {
        // Uses the same map order as getDownloadProgress.
        DownloadTaskBuilder task = runningTasks.get(id);
        if (task != null) return task.getConnectionFactory();

        task = pausedTasks.get(id);
        if (task != null) return task.getConnectionFactory();

        task = errorTasks.get(id);
        if (task != null) return task.getConnectionFactory();

        task = waitingTasks.get(id);
        if (task != null) return task.getConnectionFactory();

        task = savedTasks.get(id);
        if (task != null) return task.getConnectionFactory();

        return null;
    }

    public synchronized boolean restartSavedTask(int id) {
        DownloadTaskBuilder task = savedTasks.get(id);

        if (task != null) {
            DownloadInfo info = task.getDownloadInfo();
            if (info == null) return false;
            // The task starts only when isAsyncHandleDownloaded() is true. The result is true whenever a saved
            // entry exists.
            boolean notStart = info.isAsyncHandleDownloaded();
            if (notStart) {
                startTask(task);
            }
            return true;
        }

        return false;
    }

    public synchronized void forceRetryTask(int id) {
        // Only running builders with info are retried; forceRetry is set before startTask so the
        // start sees it.
        DownloadTaskBuilder task = runningTasks.get(id);
        if (task != null) {
            DownloadInfo info = task.getDownloadInfo();
            if (info != null) {
                info.setForceRetry(true);
                startTask(task);
            }
        }
    }

    /**
     * Every path runs under the enqueuedTasks lock. ENQUEUE_TAIL tasks wait behind the current
     * head, and other types pause the head and go first. The head is the task given a turn, and
     * onTaskRemoved advances it.
     */
    public final void enqueueTask(DownloadTaskBuilder task) {
        if (task == null) return;
        DownloadInfo downloadInfo = task.getDownloadInfo();
        if (downloadInfo == null) return;

        try {
            synchronized (enqueuedTasks) {
                // An empty deque means no task holds the turn, so this task starts immediately and
                // becomes the head.
                if (enqueuedTasks.isEmpty()) {
                    tryDownload(task, true);
                    enqueuedTasks.put(task);
                    return;
                }

                DownloadTaskBuilder currentHead;
                com.ss.android.socialbase.downloader.constants.f enqueueType = downloadInfo.getEnqueueType();
                if (enqueueType == com.ss.android.socialbase.downloader.constants.f.ENQUEUE_TAIL) {
                    currentHead = enqueuedTasks.getFirst();
                    // Re-enqueuing the head while it is still queued does nothing.
                    if (currentHead.getDownloadId() == task.getDownloadId() && isTaskQueued(task.getDownloadId())) {
                        return;
                    }

                    // Any earlier entry for the same id is removed, so the task moves to the tail
                    // instead of appearing twice.
                    Iterator<DownloadTaskBuilder> iterator = enqueuedTasks.iterator();
                    while (iterator.hasNext()) {
                        DownloadTaskBuilder next = iterator.next();
                        if (next != null && next.getDownloadId() == task.getDownloadId()) {
                            iterator.remove();
                            break;
                        }
                    }

                    enqueuedTasks.put(task);
                    // The appended task is only told it is waiting; onTaskRemoved starts it when
                    // it reaches the head.
                    DownloadTaskController controller = new DownloadTaskController(task, mainHandler);
                    controller.onWaiting();
                } else {
                    currentHead = enqueuedTasks.getFirst();
                    // Same head check as the tail branch.
                    if (currentHead.getDownloadId() == task.getDownloadId() && isTaskQueued(task.getDownloadId())) {
                        return;
                    }

                    // The head is paused before the new task starts, so the two do not run at
                    // once.
                    pauseTask(currentHead.getDownloadId());
                    tryDownload(task, true);
                    // For the same id the head entry is kept instead of being added again, so the
                    // deque holds the id once.
                    if (currentHead.getDownloadId() != task.getDownloadId()) {
                        enqueuedTasks.putFirst(task);
                    }
                }
            }
        } catch (InterruptedException ignore) {
        }
    }

    /**
     * True only when isOnlyWifi() and isWaitingWifi() are both true; null is false.
     */
    public final boolean shouldWaitForWifi(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return false;

        if (downloadInfo.isOnlyWifi()) {
            return downloadInfo.isWaitingWifi();
        }

        return false;
    }

    public final void onTaskRemoved(int id) {
        // This unlocked check only skips the common case; emptiness is checked again under the
        // lock.
        if (enqueuedTasks.isEmpty()) return;

        synchronized (enqueuedTasks) {
            DownloadTaskBuilder first = enqueuedTasks.getFirst();
            // The head is removed only if it belongs to the finished id; otherwise the deque is
            // left as is and its head is started again.
            if (first != null && first.getDownloadId() == id) {
                enqueuedTasks.poll();
            }

            if (enqueuedTasks.isEmpty()) return;

            // The new head starts as a user start through tryDownload, which resets status 7 or a
            // delayed retry.
            DownloadTaskBuilder head = enqueuedTasks.getFirst();
            if (head != null) {
                tryDownload(head, true);
            }
        }
    }

    /**
     * Searches running, error, paused, waiting, then saved; pendingTasks is not included. It takes
     * no lock itself, and its callers in this class are synchronized methods, except cancelTask.
     */
    public final DownloadTaskBuilder findTask(int id) {
        DownloadTaskBuilder task = runningTasks.get(id);

        if (task == null) {
            task = errorTasks.get(id);

            if (task == null) {
                task = pausedTasks.get(id);

                if (task == null) {
                    task = waitingTasks.get(id);

                    if (task == null) {
                        task = savedTasks.get(id);
                    }
                }
            }
        }

        return task;
    }
}
