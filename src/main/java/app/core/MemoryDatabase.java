/*
 * Keeps download models and their chunk records in memory as a DownloadStore, keyed by download
 * id. Models and chunk lists sit in two SparseArrays, and each array is guarded by synchronizing
 * on itself, so model calls and chunk calls do not block each other. The progress, status, error
 * and completion update methods leave the stored data as it is. getModelList hands back a
 * collection whose iterator yields nothing.
 */
package app.core;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryDatabase implements DownloadStore {

  @Override
  public DownloadStore.ModelList getModelList() {
    return new ModelCollection();
  }
  
  /**
   * getModelList makes a new one of these on every call, and its put, add, remove and clear
   * methods change nothing.
   */
  private class ModelCollection implements DownloadStore.ModelList {
	  
	@Override
	public Iterator<FileDownloadModel> iterator() {
	  return new EmptyModelIterator();
	}
	
	@Override
	public void putModel(int id, FileDownloadModel model) {
	}

	@Override
	public void addModel(FileDownloadModel model) {
	}

	@Override
	public void removeModel(FileDownloadModel model) {
	}

	@Override
	public void clearModels() {
	}
  }
  
  private class EmptyModelIterator implements Iterator<FileDownloadModel> {

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public FileDownloadModel next() {
		return null;
	}

	@Override
	public void remove() {
	}
  }

  /**
   * Maps a download id to its latest model; insertModel and putModel replace the whole entry.
   */
  private final SparseArray<FileDownloadModel> models;
  /**
   * Maps a download id to the chunk records added by insertChunk, kept in the order they were
   * added.
   */
  private final SparseArray<List<ChunkModel>> connections;

  public MemoryDatabase() {
    this.models = new SparseArray<>();
    this.connections = new SparseArray<>();
  }

  @Override
  public void updateSoFar(int downloadId, long soFarBytes) {
  }

  @Override
  public void updateTotalBytes(int downloadId, long totalBytes) {
  }

  @Override
  public void updateSoFarBytes(int downloadId, long soFarBytes) {
  }

  @Override
  public void updateStatus(int downloadId, int status) {

  }

  @Override
  public void updateTaskInfo(int downloadId, String filename, long totalBytes, long soFarBytes, int status) {
  }

  @Override
  public void updateTaskMeta(int downloadId, long totalBytes, String etag, String filename) {
  }

  @Override
  public void updateError(int downloadId, Throwable throwable) {
  }

  @Override
  public void updateErrorWithSoFar(int downloadId, Throwable throwable, long soFarBytes) {
  }

  @Override
  public void markCompleted(int downloadId) {
  }

  @Override
  public void markDeleted(int downloadId) {
  }

  @Override
  public void updateChunk(int downloadId, int index, long currentOffset) {
    synchronized (connections) {
      // When the id has no list the call is ignored. If several chunks share an index, only the
      // first one found is updated.
      final List<ChunkModel> chunks = connections.get(downloadId);

      if (chunks == null) return;

      for (ChunkModel chunkModel : chunks) {
        if (chunkModel.getIndex() == index) {
          chunkModel.setCurrentOffset(currentOffset);
          return;
        }
      }
    }
  }

  @Override
  public void insertChunk(ChunkModel chunk) {
    final int downloadId = chunk.getDownloadId();

    synchronized (connections) {
      List<ChunkModel> chunks = connections.get(downloadId);
      // The list is created with the first chunk for an id. Later chunks are appended even when
      // one with the same index is already there.
      if (chunks == null) {
        chunks = new ArrayList<>();
        connections.put(downloadId, chunks);
      }

      chunks.add(chunk);
    }
  }

  @Override
  public void removeChunks(int downloadId) {
    synchronized (connections) {
      connections.remove(downloadId);
    }
  }

  @Override
  public void insertModel(FileDownloadModel fileDownloadModel) {
    if (fileDownloadModel == null) {
      DownloadLog.warn(this, "update but model == null!");
      return;
    }

    // Both branches end with the model stored under its id, replacing any earlier one.
    if (findModel(fileDownloadModel.getId()) != null) {
      synchronized (models) {
        models.remove(fileDownloadModel.getId());
        models.put(fileDownloadModel.getId(), fileDownloadModel);
      }
    } else {
      putModel(fileDownloadModel);
    }
  }

 
  @Override
  public List<ChunkModel> getChunks(int downloadId) {
    // Returns a new list, so callers can change it without touching the store; an unknown id gives
    // an empty list rather than null.
    List<ChunkModel> list = new ArrayList<>();

    final List<ChunkModel> chunks;
    synchronized (connections) {
      chunks = connections.get(downloadId);
    }

    if (chunks != null) {
      list.addAll(chunks);
    }

    return list;
  }

  @Override
  public FileDownloadModel findModel(int downloadId) {
    synchronized (models) {
      return models.get(downloadId);
    }
  }

  /**
   * The model must be non-null, because its id is read before it is stored.
   */
  public void putModel(FileDownloadModel fileDownloadModel) {
    synchronized (models) {
      models.put(fileDownloadModel.getId(), fileDownloadModel);
    }
  }

  @Override
  public void clear() {
    // Only models are cleared; chunk lists stay until removeChunks is called.
    synchronized (models) {
      models.clear();
    }
  }

  @Override
  public boolean remove(int downloadId) {
    // Returns true whether or not a model was stored under the id, and leaves that id's chunk list
    // in place.
    synchronized (models) {
      models.remove(downloadId);
    }

    return true;
  }

}
