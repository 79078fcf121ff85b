package app.core;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.List;
import java.util.Map;

/**
 * The downloads known to the engine: in memory (DownloadInfoCache) and behind it the store of
 * DefaultDownloadCache. The engine and the status handler call the names of the last part; they
 * are answered through the names the caches implement.
 */
public interface DownloadCache {

    DownloadInfo getDownloadInfo(int id);

    boolean removeDownloadInfo(int id);

    List<b> getChunks(int id);

    void clearAll();

    // Lookups DefaultDownloadCache answers.

    default boolean updateDownloadInfo(DownloadInfo info) {
        return putDownloadInfo(info);
    }

    default DownloadInfo findDownloadInfo(int id) {
        return getDownloadInfo(id);
    }

    default DownloadInfo queryDownloadInfo(int id) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getDownloadInfoById(int id) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getLatestDownloadInfo(int id) {
        return getDownloadInfo(id);
    }

    default DownloadInfo findDownloadInfoByKey(int id, long totalBytes, String eTag, String name) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getDownloadInfoByChunk(int id, long offset) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getDownloadInfoByOffset(int id, long offset) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getDownloadInfoByRange(int id, long offset) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getDownloadInfoWithOffset(int id, long offset) {
        return getDownloadInfo(id);
    }

    default DownloadInfo getDownloadInfoByStatus(int id, int status) {
        return getDownloadInfo(id);
    }

    default List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return null;
    }

    default List<DownloadInfo> getDownloadInfosByHost(String name) {
        return null;
    }

    default List<DownloadInfo> getDownloadInfosByPackage(String packageName) {
        return null;
    }

    default List<DownloadInfo> getDownloadInfosByTag(String tag) {
        return null;
    }

    default boolean removeDownloadInfoById(int id) {
        return removeDownloadInfo(id);
    }

    default void clearDownloadInfo(int id) {
        removeDownloadInfo(id);
    }

    default void addDownloadInfo(DownloadInfo info) {
        updateDownloadInfo(info);
    }

    default boolean ensureCacheReady() {
        return isCacheReady();
    }

    default boolean isCacheReady() {
        return true;
    }

    default void saveChunk(b chunk) {
        addChunk(chunk);
    }

    default void updateChunk(b chunk) {
        onChunkChanged(chunk);
    }

    default void saveSegments(int id, List<b> chunks) {
        saveChunks(id, chunks);
    }

    default void replaceSegments(int id, List<b> chunks) {
        saveChunks(id, chunks);
    }

    default void updateChunkProgress(int id, int chunkIndex, long offset) {
    }

    default void updateSubChunk(int id, int chunkIndex, int subIndex, long offset) {
        updateChunkOffset(id, chunkIndex, subIndex, offset);
    }

    default void updateChunkStatus(int id, int chunkIndex, int subIndex, int status) {
        onSegmentChanged(id, chunkIndex, subIndex, status);
    }

    default Map<Long, Segment> loadSegments(int id) {
        return getSegments(id);
    }

    default List<Segment> listSegments(int id) {
        return getSegmentList(id);
    }

    default boolean cacheSegments(int id, Map<Long, Segment> segments) {
        return putSegments(id, segments);
    }

    default void deleteSegments(int id) {
        removeSegments(id);
    }

    // Names DownloadInfoCache implements.

    default boolean putDownloadInfo(DownloadInfo info) {
        return false;
    }

    default void saveDownloadInfo(DownloadInfo info) {
        putDownloadInfo(info);
    }

    default void addChunk(b chunk) {
    }

    default void saveChunks(int id, List<b> chunks) {
    }

    default void removeChunks(int id) {
    }

    default void onChunkChanged(b chunk) {
    }

    default void onChunkListUpdated(int id, List<b> chunks) {
        saveChunks(id, chunks);
    }

    default void onSegmentChanged(int id, int chunkIndex, int subIndex, int status) {
    }

    default void updateChunkOffset(int id, int chunkIndex, int subIndex, long offset) {
    }

    default Map<Long, Segment> getSegments(int id) {
        return null;
    }

    default List<Segment> getSegmentList(int id) {
        return null;
    }

    default boolean putSegments(int id, Map<Long, Segment> segments) {
        return false;
    }

    default void removeSegments(int id) {
    }

    default boolean removeAll(int id) {
        return removeDownloadInfo(id);
    }

    default boolean isChunkRetryEnabled() {
        return false;
    }

    default boolean isPauseEnabled() {
        return false;
    }

    default DownloadInfo markStarted(int id) {
        return withStatus(id, 1);
    }

    default DownloadInfo markCompleted(int id, long totalBytes) {
        DownloadInfo info = withStatus(id, -3);
        if (info != null) {
            info.setCurBytes(totalBytes);
            info.setTotalBytes(totalBytes);
        }
        return info;
    }

    default DownloadInfo markFailed(int id) {
        return withStatus(id, -1);
    }

    default DownloadInfo markInterrupted(int id, long offset) {
        return withBytes(withStatus(id, -7), offset);
    }

    default DownloadInfo markPausedAt(int id, long offset) {
        return withBytes(withStatus(id, -2), offset);
    }

    default DownloadInfo markRetry(int id, long offset) {
        return withBytes(withStatus(id, 5), offset);
    }

    default DownloadInfo markStopped(int id) {
        return withStatus(id, -2);
    }

    default DownloadInfo pauseDownload(int id) {
        return withStatus(id, -2);
    }

    default DownloadInfo setDownloadPriority(int id, int priority) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setPriority(priority);
        }
        return info;
    }

    default DownloadInfo updateFileInfo(int id, long totalBytes, String eTag, String mimeType) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            info.setMimeType(mimeType);
        }
        return info;
    }

    default List<DownloadInfo> findByTag(String tag) {
        return getDownloadInfosByTag(tag);
    }

    default List<DownloadInfo> getActiveByFileName(String name) {
        return null;
    }

    default List<DownloadInfo> getCompletedByFileName(String name) {
        return null;
    }

    default List<DownloadInfo> getRetryableByFileName(String name) {
        return null;
    }

    // What the engine and the status handler call.

    default List<DownloadInfo> getDownloadInfoList(String url) {
        return getDownloadInfosByUrl(url);
    }

    default void saveInfo(DownloadInfo info) {
        updateDownloadInfo(info);
    }

    default void saveStart(int id, long totalBytes, String mimeType, String name) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            info.setMimeType(mimeType);
            if (name != null && info.getName() == null) {
                info.setName(name);
            }
            updateDownloadInfo(info);
        }
    }

    default void saveProgress(int id, long curBytes) {
        updateDownloadInfo(withBytes(getDownloadInfo(id), curBytes));
    }

    default void saveProgressSafe(int id, long curBytes) {
        saveProgress(id, curBytes);
    }

    default void saveCurrentBytes(int id, long curBytes) {
        saveProgress(id, curBytes);
    }

    default void clearProgress(int id) {
        saveProgress(id, 0);
    }

    default void updateTotalBytes(int id, long totalBytes) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            updateDownloadInfo(info);
        }
    }

    default void markPaused(int id) {
        updateDownloadInfo(withStatus(id, -2));
    }

    default void markCompleted(int id) {
        updateDownloadInfo(withStatus(id, -3));
    }

    /**
     * A completed download keeps no chunks.
     */
    default void notifyCompleted(int id) {
        deleteSegments(id);
        removeChunks(id);
    }

    default void deleteCache(int id) {
        deleteSegments(id);
        removeChunks(id);
    }

    default void deleteTask(int id) {
        removeDownloadInfo(id);
    }

    default void removeTask(int id) {
        removeDownloadInfo(id);
    }

    default void removeTaskData(int id) {
        removeDownloadInfo(id);
        deleteCache(id);
    }

    default DownloadInfo withStatus(int id, int status) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setStatus(status);
        }
        return info;
    }

    default DownloadInfo withBytes(DownloadInfo info, long curBytes) {
        if (info != null) {
            info.setCurBytes(curBytes);
        }
        return info;
    }
}
