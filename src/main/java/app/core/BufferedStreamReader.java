/*
 * Wraps an InputStream as a ChunkReader that fills one reused Block2 on every read, so a chunk
 * must be consumed before the next read overwrites it; recycle has nothing to release.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class BufferedStreamReader implements ChunkReader {
    public final InputStream stream;
    public final Block2 buffer;

    public BufferedStreamReader(InputStream inputStream, int bufferSize) {
        this.stream = inputStream;
        this.buffer = new Block2(bufferSize);
    }

    @Override
    public Block2 read() throws IOException {
        Block2 chunk = buffer;
        int bytesRead = this.stream.read(chunk.data);
        // InputStream.read returns -1 at end of stream, so count becomes -1 then.
        chunk.count = bytesRead;
        return buffer;
    }

    @Override
    public void recycle(Block2 chunk) {
    }

    @Override
    public void close() {
        DeviceUtils.closeQuietly(stream);
    }
}
