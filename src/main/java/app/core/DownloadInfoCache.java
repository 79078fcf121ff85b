/*
 * Keeps download records, their chunk lists and their segment maps in three in-memory SparseArrays
 * keyed by download id. The mark methods, pauseDownload, setDownloadPriority and updateFileInfo
 * each fetch the record through getDownloadInfo, change it in place when it is present, and return
 * it, or return null when the id is unknown. Code here that touches downloadInfos locks on that
 * array, while chunk insertion and removal lock the instance instead. saveChunks rebuilds a
 * download's chunk list by dropping it and re-adding each entry and its children through addChunk.
 */
package app.core;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadInfoCache implements DownloadCache {

    /**
     * Download records by id; each method here that reads or writes this array does so inside a
     * synchronized block on the array itself.
     */
    public final SparseArray<DownloadInfo> downloadInfos = new SparseArray<>();

    /**
     * Chunk lists per download; addChunk, removeChunks and clearAll hold the instance lock, while
     * getChunks and the two update methods read it without that lock.
     */
    public final SparseArray<List<b>> chunkLists = new SparseArray<>();

    /**
     * Segment maps per download, stored whole by putSegments and dropped by removeSegments or
     * removeAll; no method here locks it.
     */
    public final SparseArray<Map<Long, Segment>> segmentMaps = new SparseArray<>();

    /**
     * Hands out the live array, not a copy, so changes made through it show up in every lookup
     * here.
     */
    public SparseArray<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    @Override
    public void saveDownloadInfo(DownloadInfo info) {
        putDownloadInfo(info);
    }

    /**
     * These chunk and segment callbacks do nothing; chunk state lives only in the objects already
     * held in chunkLists.
     */
    @Override
    public void onChunkChanged(b chunk) {

    }

    @Override
    public void onChunkListUpdated(int downloadId, List<b> chunks) {

    }
    /**
     * Both feature checks report false unconditionally.
     */
    @Override
    public boolean isChunkRetryEnabled() {
        return false;
    }

    @Override
    public boolean isPauseEnabled() {
        return false;
    }

    @Override
    public void onSegmentChanged(int downloadId, int chunkIndex, int segmentIndex, int status) {

    }

    @Override
    public DownloadInfo pauseDownload(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setStatus(2);
        }
        return info;
    }
    @Override
    public DownloadInfo markFailed(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setStatus(5);
            info.setDownloading(false);
        }
        return info;
    }
    @Override
    public DownloadInfo markStarted(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setStatus(1);
        }
        return info;
    }
    @Override
    public void updateChunkOffset(int downloadId, int segmentIndex, int chunkIndex, long offset) {
        List<b> chunks = getChunks(downloadId);
        if (chunks == null) return;
        // Only the first entry whose getChunkIndex() equals chunkIndex and whose hasChildren() is false is
        // used. The offset goes to the matching sub-entry from its getChildren(), never to the entry
        // itself.
        for (b chunk : chunks) {
            if (chunk == null || chunk.getChunkIndex() != chunkIndex) continue;
            if (chunk.hasChildren()) continue;
            if (chunk.getChildren() != null) {
                for (b sub : chunk.getChildren()) {
                    if (sub == null || sub.getChunkIndex() != segmentIndex) continue;
                    sub.setCurrentOffset(offset);
                    break;
                }
            }
            // Stops after the first matching entry even when none of its children matched, so
            // later entries with the same index are never searched.
            break;
        }
    }
    @Override
    public void saveChunks(int downloadId, List<b> chunks) {
        if (chunks == null) return;
        removeChunks(downloadId);
        for (b chunk : chunks) {
            if (chunk == null) continue;
            addChunk(chunk);
            // Children are flattened into the same list, each added right after its parent.
            if (chunk.hasChildren()) {
                for (b sub : chunk.getChildren()) {
                    addChunk(sub);
                }
            }
        }
    }
    @Override
    public DownloadInfo markStopped(int id) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setStatus(-7);
        }
        return info;
    }

    /**
     * Chunk lists are keyed by each chunk's own getId() value, not by a caller-supplied id.
     */
    @Override
    public synchronized void addChunk(b chunk) {

        // A null chunk throws here, because getId() is called on it.
        int downloadId = chunk.getId();
        List<b> chunks = chunkLists.get(downloadId);
        if (chunks == null) {
            chunks = new ArrayList<>();
            chunkLists.put(downloadId, chunks);
        }
        // Duplicates are not checked, so adding the same chunk twice stores it twice.
        chunks.add(chunk);
    }
    @Override
    public Map<Long, Segment> getSegments(int downloadId) {
        // Returns the stored map itself, or null when none was put.
        return segmentMaps.get(downloadId);
    }

    public SparseArray<List<b>> getChunkLists() {
        return chunkLists;
    }
    @Override
    public void removeSegments(int downloadId) {
        segmentMaps.remove(downloadId);
    }
    @Override
    public List<Segment> getSegmentList(int downloadId) {
        Map<Long, Segment> map = segmentMaps.get(downloadId);
        // Null both for a missing map and for an empty one; otherwise a new list of the values in
        // the map's iteration order.
        return (map == null || map.isEmpty()) ? null : new ArrayList<>(map.values());
    }

    @Override
    public DownloadInfo markPausedAt(int id, long offset) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setCurBytes(offset, false);
            info.setStatus(-2);
        }
        return info;
    }
    @Override
    public List<DownloadInfo> findByTag(String tag) {
        List<DownloadInfo> result = new ArrayList<>();
        synchronized (downloadInfos){
            try {
                int size = downloadInfos.size();
                for (int i = 0; i < size; i++) {
                    DownloadInfo info = downloadInfos.valueAt(i);
                    if (tag != null && tag.equals(info.getUrl())) {
                        result.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public DownloadInfo getDownloadInfo(int id) {
        DownloadInfo info = null;
        synchronized (downloadInfos){
            try {
                info = downloadInfos.get(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @Override
    public List<DownloadInfo> getCompletedByFileName(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return null;
        }
        synchronized (downloadInfos){
            if(downloadInfos.size() == 0)
                return null;
            List<DownloadInfo> list = new ArrayList<DownloadInfo>();
            for(int i=0;i<downloadInfos.size();i++) {
                int key = downloadInfos.keyAt(i);
                DownloadInfo info = downloadInfos.get(key);
                if(info != null && !TextUtils.isEmpty(info.o00O0O())
                        && info.o00O0O().equals(fileName)
                        && info.getStatus() == -3) {
                    list.add(info);
                }
            }
            return list;
        }
    }

    @Override
    public List<DownloadInfo> getActiveByFileName(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return null;
        }
        synchronized (downloadInfos){
            if(downloadInfos.size() == 0)
                return null;
            List<DownloadInfo> list = new ArrayList<DownloadInfo>();
            for(int i=0;i<downloadInfos.size();i++) {
                int key = downloadInfos.keyAt(i);
                DownloadInfo info = downloadInfos.get(key);
                if(info != null && !TextUtils.isEmpty(info.o00O0O())
                        && info.o00O0O().equals(fileName)
                        && DownloadStates.isActive(info.getStatus())) {
                    list.add(info);
                }
            }
            return list;
        }
    }
    @Override
    public boolean removeDownloadInfo(int id) {
        synchronized (downloadInfos){
            downloadInfos.remove(id);
        }
        return true;
    }

    @Override
    public boolean removeAll(int downloadId) {
        removeDownloadInfo(downloadId);
        removeChunks(downloadId);
        removeSegments(downloadId);
        return true;
    }

    @Override
    public List<DownloadInfo> getRetryableByFileName(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return null;
        }
        synchronized (downloadInfos){
            if(downloadInfos.size() == 0)
                return null;
            List<DownloadInfo> list = new ArrayList<DownloadInfo>();
            for(int i=0;i<downloadInfos.size();i++) {
                int key = downloadInfos.keyAt(i);
                DownloadInfo info = downloadInfos.get(key);
                if(info != null && !TextUtils.isEmpty(info.o00O0O())
                        && info.o00O0O().equals(fileName)
                        && DownloadStates.isRetryable(info.getStatus())) {
                    list.add(info);
                }
            }
            return list;
        }
    }
    @Override
    public void updateChunkProgress(int downloadId, int chunkIndex, long progress) {
        List<b> chunks = getChunks(downloadId);
        if (chunks == null) return;
        for (b chunk : chunks) {
            // Only the first entry with a matching getChunkIndex() is updated.
            if (chunk != null && chunk.getChunkIndex() == chunkIndex) {
                chunk.setCurrentOffset(progress);
                break;
            }
        }
    }
    @Override
    public DownloadInfo setDownloadPriority(int id, int priority) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setPriority(priority);
        }
        return info;
    }
    @Override
    public boolean putDownloadInfo(DownloadInfo info) {
        // A null record is ignored but still reports true.
        if (info == null) return true;
        synchronized (downloadInfos){
            // Returns whether an entry with the same getId() key was already present before it
            // was replaced.
            boolean hasExist = downloadInfos.get(info.getId()) != null;
            downloadInfos.put(info.getId(), info);
            return hasExist;
        }
    }

    @Override
    public List<b> getChunks(int downloadId) {
        return chunkLists.get(downloadId);
    }

    @Override
    public synchronized void removeChunks(int downloadId) {
        chunkLists.remove(downloadId);
    }

    @Override
    public DownloadInfo markCompleted(int id, long fileSize) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setCurBytes(fileSize, false);
            info.setStatus(-3);
            info.setDownloading(false);
            info.setFirstSuccess(false);
        }
        return info;
    }
    @Override
    public DownloadInfo updateFileInfo(int id, long totalBytes, String eTag, String mimeType) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setTotalBytes(totalBytes);
            info.setMimeType(eTag);
            if (TextUtils.isEmpty(info.getName()) && !TextUtils.isEmpty(mimeType))
                info.setName(mimeType);
            info.setStatus(3);
        }
        return info;
    }
    @Override
    public void clearAll() {
        // Only the info and chunk arrays are cleared here, and segmentMaps keeps its entries. The
        // chunk array is cleared under the instance lock, the same lock addChunk and removeChunks
        // use.
        synchronized (downloadInfos){
            downloadInfos.clear();
        }
        synchronized (this){
            chunkLists.clear();
        }
    }

    @Override
    public DownloadInfo markRetry(int id, long lastOffset) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setCurBytes(lastOffset, false);
            info.setStatus(-1);
            info.setDownloading(false);
        }
        return info;
    }

    @Override
    public DownloadInfo markInterrupted(int id, long lastOffset) {
        DownloadInfo info = getDownloadInfo(id);
        if (info != null) {
            info.setCurBytes(lastOffset, false);
            // For example, a record at -3 from markCompleted keeps status -3 here, but its current
            // bytes still change to lastOffset.
            if (info.getStatus() != -3 && info.getStatus() != -2 && !DownloadStates.isRetryable(info.getStatus()) && info.getStatus() != -4) {
                info.setStatus(4);
            }
        }
        return info;
    }

    @Override
    public boolean putSegments(int downloadId, Map<Long, Segment> segments) {
        segmentMaps.put(downloadId, segments);
        return false;
    }

    /**
     * The download of the id, when it has that status.
     */
    public DownloadInfo findByKeys(int downloadId, int status) {
        DownloadInfo info = getDownloadInfo(downloadId);
        // For example, with status -3 this returns the record only after markCompleted has run on
        // it.
        return info != null && info.getStatus() == status ? info : null;
    }

    /**
     * Returns the live array of chunk lists, like getDownloadInfos.
     */
    public SparseArray<List<b>> getChunkMap() {
        return chunkLists;
    }
}
