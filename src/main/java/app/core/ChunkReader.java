package app.core;

import java.io.IOException;

/**
 * Reads a connection's body block by block; a block with a negative count ends it.
 */
public interface ChunkReader {

    Block2 read() throws IOException;

    void recycle(Block2 block);

    void close();
}
