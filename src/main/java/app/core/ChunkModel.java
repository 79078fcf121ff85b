package app.core;

/**
 * One connection's part of a download: its index and how far it has written.
 */
public class ChunkModel {

    public int downloadId;
    public int index;
    public long currentOffset;

    public int getDownloadId() {
        return downloadId;
    }

    public int getIndex() {
        return index;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }
}
