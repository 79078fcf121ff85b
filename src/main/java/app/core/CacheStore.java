package app.core;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored downloads and their chunks, in a database of this process (SqlDownloadCache2) or of
 * the download process (SqlDownloadCacheAidlWrapper). DefaultDownloadCache calls the names of the
 * second half, which lead to the ones the stores implement.
 */
public interface CacheStore {

    DownloadInfo queryById(int id);

    DownloadInfo queryInfo(int id);

    DownloadInfo queryByTask(int id);

    DownloadInfo queryByGroup(int status);

    DownloadInfo queryByStatus(int status);

    DownloadInfo queryByIdAndOffset(int id, long offset);

    DownloadInfo queryByIdAndPart(int id, long part);

    DownloadInfo queryByIdAndSize(int id, long size);

    DownloadInfo findByKey(int id, long totalBytes, String eTag, String name);

    DownloadInfo findByKeys(int id, int total);

    List<DownloadInfo> queryByPath(String path);

    List<DownloadInfo> queryByTag(String tag);

    List<DownloadInfo> queryByUrl(String url);

    List<DownloadInfo> queryByMime(String mimeType);

    DownloadInfo queryByIdAndTime(int id, long time);

    default List<DownloadInfo> queryByName(String name) {
        return null;
    }

    default DownloadInfo updateProgressBytes(int id, long bytes) {
        return null;
    }

    default DownloadInfo updateStoppedBytes(int id, long bytes) {
        return null;
    }

    List<b> getSegments(int id);

    boolean isCompleted(int id);

    boolean isEmpty();

    boolean isPending(int id);

    boolean isReady();

    boolean saveInfo(DownloadInfo info);

    void compact();

    void insertSegment(b segment);

    void insertSegments(int id, List<b> segments);

    void removeTask(int id);

    void replaceSegments(int id, List<b> segments);

    void restoreAll(SparseArray<DownloadInfo> infos, SparseArray<List<b>> segments, CompletionCallback callback);

    void updateInfo(DownloadInfo info);

    void updateProgress(int id, int chunkIndex, int subIndex, long offset);

    void updateSegment(b segment);

    void updateStatus(int id, int chunkIndex, int subIndex, int status);

    void updateTime(int id, int chunkIndex, long time);

    default void updateDownloadInfo(DownloadInfo info) {
        updateInfo(info);
    }

    default void removeDownloadInfo(int id) {
        removeTask(id);
    }

    default void removeDownloadInfoById(int id) {
        removeTask(id);
    }

    default void clearDownloadInfo(int id) {
        removeTask(id);
    }

    default void saveChunk(b chunk) {
        insertSegment(chunk);
    }

    default void updateChunkProgress(int id, int chunkIndex, long offset) {
        updateProgress(id, chunkIndex, -1, offset);
    }

    default void updateSubChunk(int id, int chunkIndex, int subIndex, long offset) {
        updateProgress(id, chunkIndex, subIndex, offset);
    }

    default void updateChunkStatus(int id, int chunkIndex, int subIndex, int status) {
        updateStatus(id, chunkIndex, subIndex, status);
    }

    default void deleteSegments(int id) {
        clearSegments(id);
    }

    default void clearSegments(int id) {
        replaceSegments(id, new ArrayList<b>());
    }

    default void cacheSegments(int id, Map<Long, Segment> segments) {
        saveSegments(id, segments);
    }

    default boolean saveSegments(int id, Map<Long, Segment> segments) {
        return updateSegments(id, segments);
    }

    default boolean updateSegments(int id, Map<Long, Segment> segments) {
        return false;
    }

    default Map<Long, Segment> loadSegments(int id) {
        return getSegmentMap(id);
    }

    default Map<Long, Segment> getSegmentMap(int id) {
        return null;
    }

    default List<Segment> listSegments(int id) {
        return getSegmentList(id);
    }

    default List<Segment> getSegmentList(int id) {
        return null;
    }

    default void clearAll() {
    }

    default void syncFromDatabase(SparseArray<DownloadInfo> infos, SparseArray<List<b>> segments, CompletionCallback callback) {
        restoreAll(infos, segments, callback);
    }
}
