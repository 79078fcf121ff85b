/*
 * Lazily created singleton that routes download work to one of two providers returned by
 * ProviderHolder.getProvider(boolean). Per-id calls go through getHandlerById, which picks a
 * provider from the state recorded for that id in downloadStates. Bulk calls (remove, pause by
 * key, clear) go to both providers, and the query methods merge both providers' results by id
 * through mergeDownloadInfos. startDownload resolves its provider with resolveDownloadHandler,
 * which may move a task's info and chunks between providers when the recorded status differs from
 * the wanted one. That method then records the new state through sendProcessNotify, so later
 * per-id calls follow it.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.g;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager2 {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    public static volatile DownloadManager2 instance;

    /**
     * Maps a download id to the flag last passed to setDownloadState; queryDownloadState turns
     * true into 1, false into 0 and an absent id into -1.
     */
    public volatile SparseArray<Boolean> downloadStates = new SparseArray<>();
    /**
     * Bound to the main looper; startDownload posts delayed starts here, so those starts run on
     * the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * clearListeners iterates this list while holding its monitor.
     */
    public volatile List<DownloadListener2> listeners = new ArrayList<>();

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the listener with DownloadComponents2.addSyncListener; it is not added to the
     * listeners field.
     */
    public void handleEvent(DownloadListener5 listener) {
        DownloadComponents2.addSyncListener(listener);
    }

    /**
     * Returns -1, 0 or 1 from the local map when running in the secondary process or when
     * getProvider(true) is not ready, otherwise asks that provider; resolveDownloadHandler
     * compares the result against 1 or 0.
     */
    public int getStatus(int downloadId) {
        if (DeviceUtils.isSecondaryProcess() || !ProviderHolder.getProvider(true).isReady()) {
            return queryDownloadState(downloadId);
        }
        return ProviderHolder.getProvider(true).getStatus(downloadId);
    }

    /**
     * findDownloadInfo uses this value as the download id.
     */
    public int getTaskId(String url, String domain) {
        return DownloadComponents2.resolveHostIp(url, domain);
    }

    /**
     * Unlike the query methods, this concatenates without removing duplicates: lists of 2 and 3
     * entries give a new list of 5 even when ids repeat. When only one side is non-null, that list
     * itself is returned.
     */
    public List<DownloadInfo> getDownloadInfoList(String tag) {
        // 从主进程和副进程获取全部task信息
        List<DownloadInfo> mainList = ProviderHolder.getProvider(false).queryAll(tag);
        List<DownloadInfo> listSec = ProviderHolder.getProvider(true).queryAll(tag);
        if (mainList == null && listSec == null) {
            return null;
        } else if (mainList != null && listSec != null) {
            List<DownloadInfo> list = new ArrayList<>(mainList);
            list.addAll(listSec);
            return list;
        }
        return mainList != null ? mainList : listSec;
    }

    /**
     * A null callback is passed on with 0 as its key; otherwise its hashCode is the key.
     */
    public void notifyTaskError(int downloadId, DownloadCallback2 callback, g config, boolean isMainProcess) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return;
        }
        handler.notifyError(downloadId, callback == null ? 0 : callback.hashCode(), callback, config, isMainProcess);
    }

    /**
     * Deduplicates by getId(), and the first entry seen for an id wins. Entries already in
     * sparseArray beat list, and list beats listSec. Null lists and null entries are skipped. The
     * result follows SparseArray's ascending key order, is never null, and leaves sparseArray
     * filled.
     */
    public final List<DownloadInfo> mergeDownloadInfos(List<DownloadInfo> list, List<DownloadInfo> listSec, SparseArray<DownloadInfo> sparseArray) {
        //根据下载id去重
        List<DownloadInfo> result = new ArrayList<>();
        if (list != null) {
            for (DownloadInfo info : list) {
                if (info == null) {
                    continue;
                }
                // Checking before put keeps the first entry for an id, whereas a plain put would
                // let a later duplicate replace it.
                if (sparseArray.get(info.getId()) == null) {
                    sparseArray.put(info.getId(), info);
                }
            }
        }

        if (listSec != null) {
            for (DownloadInfo info : listSec) {
                if (info == null) {
                    continue;
                }
                if (sparseArray.get(info.getId()) == null) {
                    sparseArray.put(info.getId(), info);
                }
            }
        }

        // SparseArray keeps keys ascending, so list ids [7, 3] and listSec ids [3, 5] give ids 3,
        // 5, 7, with id 3 taken from list.
        for (int i = 0; i < sparseArray.size(); i++) {
            result.add(sparseArray.get(sparseArray.keyAt(i)));
        }
        return result;
    }

    /**
     * The callback's hashCode is taken with no null check, so the callback has to be non-null
     * here.
     */
    public void notifyTaskStatus(int downloadId, DownloadCallback2 callback, g config, boolean needReattach, boolean isMainProcess) {
        Provider handler = getHandlerById(downloadId);
        if (handler != null) {
            handler.notifyStatus(downloadId, callback.hashCode(), callback, config, needReattach, isMainProcess);
        }
    }

    /**
     * The state is recorded locally first. It is mirrored to getProvider(true) only from a
     * non-secondary process and only while that provider is ready.
     */
    public void sendProcessNotify(int downloadId, boolean isForeground) {
        // 记录下载状态
        setDownloadState(downloadId, isForeground);
        if (!DeviceUtils.isSecondaryProcess() && ProviderHolder.getProvider(true).isReady()) {
            // 通知副进程的下载任务前后台状态
            ProviderHolder.getProvider(true).setDownloadState(downloadId, isForeground);
        }
        // 通知主进程状态，刷新service状态
        if (DownloadComponents2.isStarted() || DeviceUtils.isSecondaryProcess() || DeviceUtils.isNewDbMode()) {
            return;
        }

        // Any Throwable from building the intent or starting the service is printed and dropped;
        // the state recorded above stays in place.
        try {
            Intent intent = new Intent(DownloadComponents2.getAppContext(), DownloadHandleService.class);
            intent.setAction("com.ss.android.downloader.action.PROCESS_NOTIFY");
            intent.putExtra("extra_download_id", downloadId);
            DownloadComponents2.getAppContext().startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null provider means either no builder or no DownloadInfo, since resolveDownloadHandler
     * returns null only in those cases.
     */
    public void startDownload(DownloadTaskBuilder builder) {
        final Provider downloadHandler = resolveDownloadHandler(builder);
        if (downloadHandler == null) {
            if (builder != null) {
                // Error 1003 is reported with getStatus() from the info, or 0 without info. A null
                // builder is dropped without a report.
                BaseException e = new BaseException(1003, "tryDownload but getDownloadHandler failed");
                int curRetryDelay = 0;
                DownloadInfo info = builder.getDownloadInfo();
                if (info != null) {
                    curRetryDelay = info.getStatus();
                }
                DownloadErrorReporter.report(builder.getReportListener(), builder.getDownloadInfo(), e, curRetryDelay);
            }
        } else {
            // The provider is captured now, so a delayed start still uses it even if the recorded
            // state changes during the 500 ms wait.
            if (builder.needDelayStart()) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadHandler.tryDownload(builder);
                    }
                }, 500);
            } else {
                // Without a delay, the download is tried on the calling thread.
                downloadHandler.tryDownload(builder);
            }
        }
    }

    /**
     * getProvider(false) is updated before getProvider(true); a null provider is skipped.
     */
    public void removeTasks(List<String> downloadIds) {
        Provider mainHandler = ProviderHolder.getProvider(false);
        if (mainHandler != null) {
            mainHandler.removeTasks(downloadIds);
        }
        Provider secondaryHandler = ProviderHolder.getProvider(true);
        if (secondaryHandler != null) {
            secondaryHandler.removeTasks(downloadIds);
        }
    }

    /**
     * A null info or an id with no provider yields false rather than an exception.
     */
    public boolean deleteDownload(DownloadInfo info) {
        if (info == null) {
            return false;
        }
        Provider handler = getHandlerById(info.getId());
        if (handler == null) {
            return false;
        }
        return handler.delete(info);
    }

    /**
     * A fresh SparseArray per call means duplicates are removed only within this query, and on a
     * shared id the getProvider(false) entry wins.
     */
    public List<DownloadInfo> queryByName(String url) {
        SparseArray<DownloadInfo> sparseArray = new SparseArray<>();
        Provider mainHandler = ProviderHolder.getProvider(false);
        List<DownloadInfo> resultList = mainHandler != null ? mainHandler.queryByName(url) : null;
        Provider secondaryHandler = ProviderHolder.getProvider(true);
        List<DownloadInfo> listSec = secondaryHandler != null ? secondaryHandler.queryByName(url) : null;
        resultList = mergeDownloadInfos(resultList, listSec, sparseArray);
        return resultList;
    }

    public List<DownloadInfo> queryByUrl(String url) {
        SparseArray<DownloadInfo> sparseArray = new SparseArray<>();
        Provider mainHandler = ProviderHolder.getProvider(false);
        List<DownloadInfo> resultList = mainHandler != null ? mainHandler.queryByUrl(url) : null;
        Provider secondaryHandler = ProviderHolder.getProvider(true);
        List<DownloadInfo> listSec = secondaryHandler != null ? secondaryHandler.queryByUrl(url) : null;
        return mergeDownloadInfos(resultList, listSec, sparseArray);
    }

    /**
     * The wanted side is true when the info asks for an independent process, when running in the
     * secondary process, or when not in new-db mode, and the wanted status is 1 or 0 to match.
     */
    public final Provider resolveDownloadHandler(DownloadTaskBuilder builder) {
        if (builder == null) {
            return null;
        }
        DownloadInfo info = builder.getDownloadInfo();
        if (info == null) {
            return null;
        }
        boolean infoForeground = info.isIndependentProcess();
        boolean needUseForegroundHandler = infoForeground || DeviceUtils.isSecondaryProcess() || !DeviceUtils.isNewDbMode();
        int curStatus = getStatus(info.getId());
        // A status of -1 (unknown) skips migration. In the main process in new-db mode with a
        // non-independent info, the wanted status is 0; a recorded status of 1 takes the branch
        // below, which copies from getProvider(true) into getProvider(false).
        if (curStatus >= 0 && curStatus != (needUseForegroundHandler ? 1 : 0)) {
            try {
                if (curStatus == 1) {
                    // 原来为副进程下载，现在改为主进程下载
                    if (DeviceUtils.isNewDbMode()) {
                        ProviderHolder.getProvider(true).resume(info.getId());
                        DownloadInfo infoSec = ProviderHolder.getProvider(true).getDownloadInfo(info.getId());
                        if (infoSec != null) {
                            ProviderHolder.getProvider(false).insert(infoSec);
                        }
                        // The chunk count is read from the copied info when there is one, and from
                        // the builder's info otherwise.
                        if ((infoSec != null ? infoSec : info).getChunkCount() > 1) {
                            List<b> listSec = ProviderHolder.getProvider(true).getChunks(info.getId());
                            if (listSec != null) {
                                // Chunks are converted by DeviceUtils.toChunkList before being
                                // saved on the other side, and are copied only when getChunkCount()
                                // exceeds 1.
                                List<b> listMain = DeviceUtils.toChunkList(listSec);
                                ProviderHolder.getProvider(false).saveChunks(info.getId(), listMain);
                            }
                        }
                    }
                } else if (DeviceUtils.isNewDbMode()) {
                    // 原来为主进程下载，现在改为副进程下载
                    ProviderHolder.getProvider(false).resume(info.getId());
                    List<b> list = ProviderHolder.getProvider(false).getChunks(info.getId());
                    if (list != null) {
                        List<b> listSec = DeviceUtils.toChunkList(list);
                        ProviderHolder.getProvider(true).saveChunks(info.getId(), listSec);
                    }
                } else {
                    // Only reachable outside new-db mode, where the wanted status is always 1.
                    // Nothing is copied here: the builder is flagged and getProvider(true) is
                    // given state 1.
                    builder.setProcessChanged(true);
                    ProviderHolder.getProvider(true).setState(1, info.getId());
                }
            } catch (Throwable ignored) {
            }
        }
        // Runs even when the migration failed or was skipped. Recording the state here makes
        // getHandlerById in a non-secondary process pick the same provider this method returns.
        sendProcessNotify(info.getId(), needUseForegroundHandler);
        return ProviderHolder.getProvider(needUseForegroundHandler);
    }

    /**
     * Both this method and queryDownloadState synchronize on the instance, so a read never
     * overlaps a write to downloadStates.
     */
    public synchronized void setDownloadState(int downloadId, boolean isForegroundProcess) {
        downloadStates.put(downloadId, isForegroundProcess);
    }

    public synchronized int queryDownloadState(int downloadId) {
        if (downloadStates.get(downloadId) == null) {
            return -1;
        }
        return downloadStates.get(downloadId) ? 1 : 0;
    }

    /**
     * Both providers receive the same keys, getProvider(false) first; a null provider is skipped.
     */
    public void pauseByUrls(List<String> listTaskKeys) {
        Provider mainHandler = ProviderHolder.getProvider(false);
        if (mainHandler != null) {
            mainHandler.pauseUrls(listTaskKeys);
        }
        Provider secondaryHandler = ProviderHolder.getProvider(true);
        if (secondaryHandler != null) {
            secondaryHandler.pauseUrls(listTaskKeys);
        }
    }

    /**
     * If the derived id has no provider the result is null; otherwise it is whatever that provider
     * holds for the id.
     */
    public DownloadInfo findDownloadInfo(String url, String name) {
        int downloadId = getTaskId(url, name);
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return null;
        }
        return handler.getDownloadInfo(downloadId);
    }

    public void clearListeners() {
        synchronized (listeners) {
            for (DownloadListener2 listener : listeners) {
                // Null entries are skipped so one missing listener doesn't stop the rest being
                // cleared.
                if (listener != null) {
                    listener.clear();
                }
            }
        }
    }

    /**
     * Same merge rules as queryByName: getProvider(false) entries win on a shared id, and results
     * are sorted by id.
     */
    public List<DownloadInfo> queryByTitle(String mKey) {
        SparseArray<DownloadInfo> sparseArray = new SparseArray<>();
        Provider mainHandler = ProviderHolder.getProvider(false);
        List<DownloadInfo> resultList = mainHandler != null ? mainHandler.queryByTitle(mKey) : null;
        Provider secondaryHandler = ProviderHolder.getProvider(true);
        List<DownloadInfo> listSec = secondaryHandler != null ? secondaryHandler.queryByTitle(mKey) : null;
        resultList = mergeDownloadInfos(resultList, listSec, sparseArray);
        return resultList;
    }

    /**
     * getProvider(true) is chosen only when the recorded state is 1 and this is not the secondary
     * process; states 0 and -1 go to getProvider(false), and so does state 1 in the secondary
     * process.
     */
    public Provider getHandlerById(int downloadId) {
        return ProviderHolder.getProvider(queryDownloadState(downloadId) == 1 && !DeviceUtils.isSecondaryProcess());
    }

    /**
     * Both providers are cleared, getProvider(false) first, skipping a null one.
     */
    public void clearAll() {
        Provider mainHandler = ProviderHolder.getProvider(false);
        if (mainHandler != null) {
            mainHandler.clearAll();
        }
        Provider secondaryHandler = ProviderHolder.getProvider(true);
        if (secondaryHandler != null) {
            secondaryHandler.clearAll();
        }
    }

    public void setPaused(int downloadId, boolean isClearTarget) {
        if (DeviceUtils.isNewDbMode()) {
            // In new-db mode both providers are paused, and this flag decides which one goes
            // first.
            if (FeatureFlags.isEnabled(8388608)) {
                // 先更新副进程，再更新主进程
                Provider subHandler = ProviderHolder.getProvider(true);
                if (subHandler != null) {
                    subHandler.setPaused(downloadId, isClearTarget);
                }
                Provider mainHandler = ProviderHolder.getProvider(false);
                if (mainHandler != null) {
                    mainHandler.setPaused(downloadId, isClearTarget);
                }
            } else {
                // 先更新主进程，再更新副进程
                Provider mainHandler = ProviderHolder.getProvider(false);
                if (mainHandler != null) {
                    mainHandler.setPaused(downloadId, isClearTarget);
                }
                Provider subHandler = ProviderHolder.getProvider(true);
                if (subHandler != null) {
                    subHandler.setPaused(downloadId, isClearTarget);
                }
            }
        } else {
            // Outside new-db mode only the routed provider is paused. getProvider(true) then gets
            // state 2 with no null check, so that provider has to exist.
            Provider handler = getHandlerById(downloadId);
            if (handler != null) {
                handler.setPaused(downloadId, isClearTarget);
            }
            Provider subHandler = ProviderHolder.getProvider(true);
            subHandler.setState(2, downloadId);
        }
    }

    /**
     * This and the per-id methods below route through getHandlerById and return early with null,
     * false or 0 when it yields no provider.
     */
    public void setTaskFlag(int downloadId, boolean brandSwitch) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return;
        }
        handler.setTaskFlag(downloadId, brandSwitch);
    }

    public void resumeTask(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return;
        }
        handler.resume(downloadId);
    }

    public void cancelTask(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return;
        }
        handler.cancel(downloadId);
    }

    public boolean isTaskRunning(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return false;
        }
        return handler.isRunning(downloadId);
    }

    public void pauseTask(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return;
        }
        handler.pause(downloadId);
    }

    /**
     * The callback is keyed by its hashCode with no null check, so it has to be non-null here.
     */
    public void notifyTaskChanged(int downloadId, DownloadCallback2 downloadState, g config, boolean isMainProcess) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return;
        }
        handler.notifyChanged(downloadId, downloadState.hashCode(), downloadState, config, isMainProcess);
    }

    /**
     * An id with no provider reports 0 rather than failing.
     */
    public int getTaskPercent(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return 0;
        }
        return handler.getPercent(downloadId);
    }

    public TaskConfig getTaskConfig(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return null;
        }
        return handler.getTaskConfig(downloadId);
    }

    public boolean hasTask(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return false;
        }
        return handler.hasTask(downloadId);
    }

    public DownloadInfo getDownloadInfo(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return null;
        }
        return handler.getDownloadInfo(downloadId);
    }

    public DownloadNotifier getTaskError(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return null;
        }
        return handler.getError(downloadId);
    }

    public boolean isTaskCompleted(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return false;
        }
        return handler.isCompleted(downloadId);
    }

    /**
     * Id 0 is ignored. Recording true means later getHandlerById calls for this id in a
     * non-secondary process go to getProvider(true), whose markSuccess is called without the id.
     */
    public void markTaskSuccess(int downloadId) {
        if (downloadId == 0) {
            return;
        }
        setDownloadState(downloadId, true);
        Provider provider = ProviderHolder.getProvider(true);
        if (provider == null) {
            return;
        }
        provider.markSuccess();
    }

    /**
     * Returns the ConnectionFactory held by the routed provider for this id, or null when there is
     * no provider.
     */
    public ConnectionFactory getTaskStats(int downloadId) {
        Provider handler = getHandlerById(downloadId);
        if (handler == null) {
            return null;
        }
        return handler.getConnectionFactory(downloadId);
    }
}
