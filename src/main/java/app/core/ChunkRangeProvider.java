/*
 * Supplies a byte offset for a chunk, given its index and the segment count.
 */
package app.core;

public interface ChunkRangeProvider {
    long getRangeOffset(int chunkIndex, int segmentCount);
}
