/*
 * Keeps download records, their chunk lists and segment maps in an in-memory DownloadInfoCache and
 * mirrors changes to a CacheStore or, in an independent process, to the Provider from
 * ProviderHolder when one is available. The constructor picks the store from the
 * "fix_sigbus_downloader_db" setting and the process type, then starts a sync that loads the
 * database into the memory cache's own maps. When that sync completes, cacheReady becomes true,
 * threads blocked in ensureCacheReady are woken, and a delayed main-looper message runs
 * resumeUnCompleteTasks on the CPU executor. Reads are served from memory, with segments falling
 * back to the store; updateChunkStatus, updateSubChunk and updateChunk write only to the store.
 */
package app.core;

import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefaultDownloadCache implements DownloadCache {

    /**
     * In-memory copy of all records; startSync hands its info array and chunk map to the store so
     * the database rows are loaded straight into them.
     */
    public final DownloadInfoCache  memoryCache = new DownloadInfoCache();
    /**
     * Not final because the bind-failure callback below can swap in a local SqlDownloadCache2
     * after construction.
     */
    public CacheStore persistentCache;
    /**
     * Written only in markSyncSuccess under this object's lock; volatile so ensureCacheReady can
     * read it lock-free on its fast path.
     */
    public volatile boolean cacheReady;
    /**
     * Lets the body of resumeUnCompleteTasks run at most once per instance, even if the resume
     * message is handled again.
     */
    public volatile boolean resumed;

    public CacheHandler handler = null;
    /**
     * Reacts only to message 1, which scheduleResume sends; the resume work is moved off the main
     * looper onto the CPU executor, and its exceptions are printed so they do not escape the
     * executor task.
     */
    public CacheHandler.MessageCallback handlerCallback = new CacheHandler.MessageCallback() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                DownloadComponents2.getCpuExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            resumeUnCompleteTasks();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    };


    public DefaultDownloadCache() {
        // Setting on and already in the downloader process: use SQL directly; setting on
        // elsewhere: go through the AIDL wrapper with a local fallback; setting off: always the
        // local SQL store.
        if (DownloadSettings.getEmpty().getBoolean("fix_sigbus_downloader_db")) {
            if (DeviceUtils.isDownloaderProcess()) {
                persistentCache = new SqlDownloadCache2();
            } else {
                SqlDownloadCacheAidlWrapper sqlCache = new SqlDownloadCacheAidlWrapper();
                sqlCache.setBindFailedCallback(new SqlDownloadCacheAidlWrapper.BindFailedCallback() {
                    @Override
                    public void onBindFailed() {
                        // Replaces the field, so only calls made after the bind failure reach the
                        // local store; earlier calls already went to the wrapper.
                        persistentCache = new SqlDownloadCache2();
                        Log.e("DefaultDownloadCache", "rebind error,use backup sqlDownloadCache");
                    }
                });
                persistentCache = sqlCache;
            }
        } else {
            persistentCache = new SqlDownloadCache2();
        }
        cacheReady = false;

        // Created before startSync so the handler exists whenever the sync completion callback
        // calls scheduleResume.
        handler = new CacheHandler(Looper.getMainLooper(), handlerCallback);

        startSync();


    }

    @Override
    public boolean isCacheReady() {
        return cacheReady;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByPackage(String packageName) {
        // Plain memory lookup that does not wait for the sync; before cacheReady it only sees what
        // has been loaded so far.
        return memoryCache.getActiveByFileName(packageName);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByTag(String filename) {
        return memoryCache.getRetryableByFileName(filename);
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByHost(String name) {
        return memoryCache.getCompletedByFileName(name);
    }

    @Override
    public DownloadInfo getDownloadInfoByRange(int downloadId, long chunkOffset) {
        // The memory cache applies the change, then replaceSegments with a null list persists the
        // updated record together with the memory cache's current chunks.
        final DownloadInfo downloadInfo = memoryCache.markRetry(downloadId, chunkOffset);
        replaceSegments(downloadId, null);
        return downloadInfo;
    }

    @Override
    public DownloadInfo getDownloadInfoByOffset(int downloadId, long offset) {
        // Passes pause=false, so in an independent process nothing is persisted here; in other
        // processes the record is written to the store.
        final DownloadInfo info = memoryCache.markInterrupted(downloadId, offset);
        saveDownloadInfo(info, false);
        return info;
    }

    /**
     * A null record is ignored. In an independent process a write happens only when pause is true,
     * going to the provider or, if getProvider(true) returns null, the store; elsewhere the store
     * is written whatever pause is.
     */
    public final void saveDownloadInfo(DownloadInfo downloadInfo, boolean pause) {
        if (downloadInfo == null) {
            return;
        }
        if (DeviceUtils.isIndependentProcess()) {
            if (pause) {
                final Provider provider = ProviderHolder.getProvider(true);
                if (provider != null) {
                    provider.updateDownloadInfo(downloadInfo);
                } else {
                    persistentCache.updateDownloadInfo(downloadInfo);
                }
            }
        } else {
            persistentCache.updateDownloadInfo(downloadInfo);
        }
    }

    @Override
    public DownloadInfo getDownloadInfoWithOffset(int downloadId, long chunkOffset) {
        final DownloadInfo downloadInfo = memoryCache.markPausedAt(downloadId, chunkOffset);
        replaceSegments(downloadId, null);
        return downloadInfo;
    }

    @Override
    public DownloadInfo findDownloadInfo(int downloadId) {
        // The memory cache returns the changed record, possibly null, and persistDownloadInfo
        // writes it or does nothing for null.
        final DownloadInfo downloadInfo = memoryCache.markFailed(downloadId);
        persistDownloadInfo(downloadInfo);
        return downloadInfo;
    }

    @Override
    public DownloadInfo queryDownloadInfo(int downloadId) {
        final DownloadInfo downloadInfo = memoryCache.markStarted(downloadId);
        persistDownloadInfo(downloadInfo);
        return downloadInfo;
    }

    @Override
    public void addDownloadInfo(DownloadInfo downloadInfo) {
        // Only the memory cache is updated; nothing is persisted here.
        if (downloadInfo == null) {
            return;
        }
        memoryCache.putDownloadInfo(downloadInfo);
    }

    public final void persistDownloadInfo(DownloadInfo downloadInfo) {
        // pause=true makes saveDownloadInfo write in every process type.
        saveDownloadInfo(downloadInfo, true);
    }

    @Override
    public DownloadInfo getDownloadInfo(int downloadId) {
        DownloadInfo downloadInfo = memoryCache.pauseDownload(downloadId);
        persistDownloadInfo(downloadInfo);
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> getDownloadInfosByUrl(String downloadUrl) {
        return memoryCache.findByTag(downloadUrl);
    }

    @Override
    public void clearAll() {
        // A SQLiteException from the memory clear is printed so the persistent clear below still
        // runs.
        try {
            memoryCache.clearAll();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // Same routing as the other writers: independent process prefers the provider and falls
        // back to the store when none is returned.
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.clearAll();
            } else {
                persistentCache.clearAll();
            }
        } else {
            persistentCache.clearAll();
        }
    }

    @Override
    public boolean updateDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // The return value comes from the memory cache's putDownloadInfo; the record is persisted
        // either way.
        final boolean exists = memoryCache.putDownloadInfo(downloadInfo);
        persistDownloadInfo(downloadInfo);
        return exists;
    }

    @Override
    public void deleteSegments(int downloadId) {
        memoryCache.removeSegments(downloadId);
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.clearChunks(downloadId);
            } else {
                persistentCache.deleteSegments(downloadId);
            }
        } else {
            persistentCache.deleteSegments(downloadId);
        }
    }

    @Override
    public void saveSegments(int downloadId, List<com.ss.android.socialbase.downloader.model.b> chunks) {
        // A null or empty list changes nothing; memory is always updated, but the store only when
        // isChunkSyncEnabled is true.
        if (chunks == null || chunks.size() == 0) {
            return;
        }
        memoryCache.saveChunks(downloadId, chunks);
        if (DeviceUtils.isChunkSyncEnabled()) {
            persistentCache.replaceSegments(downloadId, chunks);
        }
    }

    @Override
    public void saveChunk(com.ss.android.socialbase.downloader.model.b chunk) {
        memoryCache.addChunk(chunk);
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.saveChunk(chunk);
            } else {
                persistentCache.saveChunk(chunk);
            }
        } else {
            persistentCache.saveChunk(chunk);
        }
    }

    @Override
    public boolean removeDownloadInfo(int downloadId) {
        // The persistent delete runs first and a SQLiteException from it is swallowed, so the
        // memory entry is removed and its result returned even when the database delete fails.
        try {
            if (DeviceUtils.isIndependentProcess()) {
                Provider provider = ProviderHolder.getProvider(true);
                if (provider != null) {
                    provider.removeDownloadInfo(downloadId);
                } else {
                    persistentCache.removeDownloadInfo(downloadId);
                }
            } else {
                persistentCache.removeDownloadInfo(downloadId);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return memoryCache.removeDownloadInfo(downloadId);
    }

    @Override
    public boolean removeDownloadInfoById(int downloadId) {
        // Unlike removeDownloadInfo, an exception from the persistent delete propagates and the
        // memory entries stay in place.
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.removeDownloadInfoById(downloadId);
            } else {
                persistentCache.removeDownloadInfoById(downloadId);
            }
        } else {
            persistentCache.removeDownloadInfoById(downloadId);
        }
        return memoryCache.removeAll(downloadId);
    }

    @Override
    public void updateChunkStatus(int downloadId, int chunkIndex, int fromStatus, int toStatus) {
        // The memory cache is not touched, so getChunks keeps its previous chunk statuses until
        // memory is updated elsewhere.
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.updateChunkStatus(downloadId, chunkIndex, fromStatus, toStatus);
            } else {
                persistentCache.updateChunkStatus(downloadId, chunkIndex, fromStatus, toStatus);
            }
        } else {
            persistentCache.updateChunkStatus(downloadId, chunkIndex, fromStatus, toStatus);
        }
    }

    @Override
    public void updateSubChunk(int downloadId, int chunkIndex, int subIndex, long offset) {
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.updateSubChunk(downloadId, chunkIndex, subIndex, offset);
            } else {
                persistentCache.updateSubChunk(downloadId, chunkIndex, subIndex, offset);
            }
        } else {
            persistentCache.updateSubChunk(downloadId, chunkIndex, subIndex, offset);
        }
    }

    @Override
    public void updateChunk(com.ss.android.socialbase.downloader.model.b segment) {
        // Persisted through saveChunk on the provider or store; the memory cache is not updated.
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.saveChunk(segment);
            } else {
                persistentCache.saveChunk(segment);
            }
        } else {
            persistentCache.saveChunk(segment);
        }
    }

    @Override
    public void updateChunkProgress(int downloadId, int index, long progressDelta) {
        // The delta is applied to the memory copy and the same delta, not an absolute offset, is
        // forwarded to the persistent side.
        memoryCache.updateChunkProgress(downloadId, index, progressDelta);
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.updateChunkProgress(downloadId, index, progressDelta);
            } else {
                persistentCache.updateChunkProgress(downloadId, index, progressDelta);
            }
        } else {
            persistentCache.updateChunkProgress(downloadId, index, progressDelta);
        }
    }

    @Override
    public List<com.ss.android.socialbase.downloader.model.b> getChunks(int downloadId) {
        return memoryCache.getChunks(downloadId);
    }

    public void startSync() {
        // If the completion callback never runs, cacheReady stays false, resume is never scheduled
        // and each ensureCacheReady call waits up to 5 s before returning false.
        DownloadComponents2.dispatchSyncEvent(com.ss.android.socialbase.downloader.constants.d.SYNC_START);
        persistentCache.syncFromDatabase(memoryCache.getDownloadInfos(), memoryCache.getChunkMap(), new CompletionCallback() {
            @Override
            public void onComplete() {
                markSyncSuccess();
                scheduleResume();
                DownloadComponents2.dispatchSyncEvent(com.ss.android.socialbase.downloader.constants.d.SYNC_SUCCESS);
            }
        });
    }

    public void scheduleResume() {
        // Delay: 4000 ms when "task_resume_delay" is true, otherwise 1000 ms on API 23 and above
        // and 5000 ms below it.
        boolean resumeEnabled = DownloadSettings.getEmpty().getBoolean("task_resume_delay");
        long delay = 5000;
        if (resumeEnabled) {
            delay = 4000;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                delay = 1000;
            }
        }
        // Message code 1 is the only one handlerCallback acts on.
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, delay);
    }

    public void resumeUnCompleteTasks() {
        // 确保缓存已经就绪
        if (!cacheReady) {
            return;
        }
        // Second and later calls stop here, after cacheReady has been confirmed.
        if (resumed) {
            DownloaderLogger.debug("DefaultDownloadCache", "resumeUnCompleteTask: has resumed, return!!!");
            return;
        }
        // Set before the process check, so a non-downloader process also marks itself resumed and
        // never scans.
        resumed = true;
        if (!DeviceUtils.isDownloaderProcess()) {
            return;
        }
        final DownloadInterceptor downloadInterceptor = DownloadComponents2.getDownloadInterceptor();
        final List<String> processNameList;
        List<DownloadInfo> needResumeInfoList = null;
        // The collecting list exists only when the interceptor supplies a non-empty process-name
        // list; without it the loop below only reports errors.
        if (downloadInterceptor != null) {
            processNameList = downloadInterceptor.getProcessNames();
            if (processNameList != null && !processNameList.isEmpty()) {
                needResumeInfoList = new ArrayList<>();
            }
        } else {
            processNameList = null;
        }

        final SparseArray<DownloadInfo> arr = memoryCache.getDownloadInfos();
        if (arr == null) {
            return;
        }
        // Holds the array's monitor for the whole scan; keyAt and get are read by position and key
        // inside it.
        synchronized (arr) {
            for (int i = 0; i < arr.size(); i++) {
                final int downloadId = arr.keyAt(i);
                // Entries under key 0 are skipped.
                if (downloadId != 0) {
                    final DownloadInfo downloadInfo = arr.get(downloadId);
                    if (downloadInfo != null) {
                        // oldStatus is the live status; curStatus is the status recorded when the
                        // database was loaded.
                        final int oldStatus = downloadInfo.getStatus();
                        final int curStatus = downloadInfo.getStatusAtDbInit();
                        // 状态在 1~11 之间时上报错误 -5
                        if (curStatus >= 1 && curStatus <= 11) {
                            DownloadErrorReporter.reportError(DownloadComponents2.getCallbackHolder(), downloadInfo, null, -5);
                        }
                        // A record is picked when its o00O0O() value is in the process list and
                        // either "enable_notification_ui" is at least 2, its status is not -2, or
                        // it is waiting for Wi-Fi; e.g. status -2, not waiting for Wi-Fi and
                        // setting 1 leaves it out.
                        if (processNameList != null && needResumeInfoList != null) {
                            final String processName = downloadInfo.o00O0O();
                            if (processName != null && processNameList.contains(processName)) {
                                if (DownloadSettings.getByTaskId(downloadInfo.getId()).getInt("enable_notification_ui") >= 2
                                        || (oldStatus != -2 || downloadInfo.isWaitingWifi())) {
                                    // Marked as not auto-resumed before the list is handed to the
                                    // interceptor.
                                    downloadInfo.setAutoResumed(false);
                                    needResumeInfoList.add(downloadInfo);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (downloadInterceptor != null && needResumeInfoList != null && !needResumeInfoList.isEmpty()) {
            downloadInterceptor.resumeTasks(needResumeInfoList, 1);
        }
    }

    @Override
    public boolean ensureCacheReady() {
        // Fast path without locking; otherwise waits on this object once, up to 5000 ms, and
        // returns the flag as it stands, so a timeout, an interrupt or an early wake-up yields
        // false.
        if (cacheReady) {
            return true;
        }
        synchronized (this) {
            if (!cacheReady) {
                DownloaderLogger.warn("DefaultDownloadCache", "ensureDownloadCacheSyncSuccess: waiting start!!!!");
                try {
                    wait(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DownloaderLogger.warn("DefaultDownloadCache", "ensureDownloadCacheSyncSuccess: waiting end!!!!");
            }
        }
        return cacheReady;
    }

    /**
     * 初始化完成数据库所有的数据
     */
    public final void markSyncSuccess() {
        synchronized (this) {
            // Set under the same lock ensureCacheReady waits on, then notifyAll wakes every
            // waiting thread.
            cacheReady = true;
            notifyAll();
        }
    }

    @Override
    public DownloadInfo getLatestDownloadInfo(int downloadId) {
        final DownloadInfo downloadInfo = memoryCache.markStopped(downloadId);
        persistDownloadInfo(downloadInfo);
        return downloadInfo;
    }

    @Override
    public void clearDownloadInfo(int index) {
        // Memory entry is removed first, then the persistent side by the usual provider-or-store
        // routing.
        memoryCache.removeChunks(index);
        if (DeviceUtils.isIndependentProcess()) {
            Provider provider = ProviderHolder.getProvider(true);
            if (provider != null) {
                provider.clearDownloadInfo(index);
            } else {
                persistentCache.clearDownloadInfo(index);
            }
        } else {
            persistentCache.clearDownloadInfo(index);
        }
    }

    @Override
    public DownloadInfo getDownloadInfoByChunk(int downloadId, long offset) {
        final DownloadInfo downloadInfo = memoryCache.markCompleted(downloadId, offset);
        replaceSegments(downloadId, null);
        return downloadInfo;
    }

    @Override
    public void replaceSegments(int downloadId, final List<com.ss.android.socialbase.downloader.model.b> chunks) {
        try {
            // Persists the memory record through updateDownloadInfo, which also puts it back into
            // memory; a null chunks argument means use the memory cache's chunk list. Any
            // exception is printed and dropped.
            updateDownloadInfo(memoryCache.getDownloadInfo(downloadId));
            final List<com.ss.android.socialbase.downloader.model.b> finalChunks =
                    chunks == null ? memoryCache.getChunks(downloadId) : chunks;
            if (DeviceUtils.isIndependentProcess()) {
                Provider provider = ProviderHolder.getProvider(true);
                if (provider != null) {
                    provider.replaceSegments(downloadId, finalChunks);
                } else {
                    persistentCache.replaceSegments(downloadId, finalChunks);
                }
            } else {
                persistentCache.replaceSegments(downloadId, finalChunks);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public DownloadInfo findDownloadInfoByKey(int downloadId, long totalBytes, String etag, String
            contentDisp) {
        // The memory cache applies total bytes, ETag and content disposition, then the changed
        // record is persisted.
        final DownloadInfo downloadInfo = memoryCache.updateFileInfo(downloadId, totalBytes, etag, contentDisp);
        persistDownloadInfo(downloadInfo);
        return downloadInfo;
    }

    @Override
    public DownloadInfo getDownloadInfoById(int downloadId) {
        return memoryCache.getDownloadInfo(downloadId);
    }

    @Override
    public DownloadInfo getDownloadInfoByStatus(int downloadId, int status) {
        final DownloadInfo downloadInfo = memoryCache.findByKeys(downloadId, status);
        persistDownloadInfo(downloadInfo);
        return downloadInfo;
    }

    @Override
    public boolean cacheSegments(int downloadId, Map<Long, Segment> segments) {
        memoryCache.putSegments(downloadId, segments);
        persistentCache.cacheSegments(downloadId, segments);
        return false;
    }

    @Override
    public Map<Long, Segment> loadSegments(int downloadId) {
        // A missing or empty memory map triggers a store read whose result is put into memory,
        // even when that result is null or empty.
        Map<Long, Segment> segments = memoryCache.getSegments(downloadId);
        // 若无直接从数据库拿数据
        if (segments == null || segments.isEmpty()) {
            segments = persistentCache.loadSegments(downloadId);
            memoryCache.putSegments(downloadId, segments);
        }
        return segments;

    }

    @Override
    public List<Segment> listSegments(int downloadId) {
        // Falls back to the store when memory has nothing, but unlike loadSegments does not copy
        // the result back into memory.
        List<Segment> segments = memoryCache.getSegmentList(downloadId);
        if (segments == null || segments.size() == 0) {
            segments = persistentCache.listSegments(downloadId);
        }
        return segments;
    }
    public DownloadInfoCache getMemoryCache() {
        return memoryCache;
    }

    public CacheStore getPersistentCache() {
        return persistentCache;
    }
}
