package app.core;

/**
 * The engine's default: the chunks of a download start where the one before ends, none is
 * shifted.
 */
public class DefaultFileCacheImpl implements ChunkRangeProvider {

    @Override
    public long getRangeOffset(int chunkIndex, int segmentCount) {
        return 0;
    }
}
