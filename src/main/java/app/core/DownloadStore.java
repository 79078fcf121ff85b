/*
 * Persistence contract for download records: whole FileDownloadModel entries keyed by an int id,
 * plus the per-id ChunkModel rows of a split download, with separate calls to update progress,
 * errors, totals, metadata and status.
 */
package app.core;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

public interface DownloadStore {

    ModelList getModelList();
    void updateError(int id, Throwable throwable);
    void updateSoFarBytes(int id, long soFar);
    void updateChunk(int id, int index, long soFar);
    void updateTaskInfo(int id, String eTag, long connectCount, long fileSize, int chunkCount);
    void insertChunk(ChunkModel chunk);
    void removeChunks(int id);
    void insertModel(FileDownloadModel model);
    /**
     * Records a failure together with the byte count reached, as one call rather than updateError
     * followed by updateSoFar.
     */
    void updateErrorWithSoFar(int id, Throwable throwable, long soFar);
    void updateTotalBytes(int id, long totalBytes);
    List<ChunkModel> getChunks(int id);
    void updateTaskMeta(int id, long totalBytes, String name, String path);
    FileDownloadModel findModel(int id);
    void updateStatus(int id, int status);
    void updateSoFar(int id, long soFar);
    void clear();
    boolean remove(int id);
    void markDeleted(int id);
    void markCompleted(int id);

    /**
     * Iterable set of models returned by getModelList, with insert-by-id, append, remove and clear
     * operations.
     */
    public interface ModelList extends Iterable<FileDownloadModel>{
        public void putModel(int id, FileDownloadModel model);
        public void addModel(FileDownloadModel model);
        public void removeModel(FileDownloadModel model);
        public void clearModels();
    }

}
