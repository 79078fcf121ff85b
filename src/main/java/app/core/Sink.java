/*
 * Byte destination that takes data from a Buffer and can be flushed, closed and timed out.
 */
package app.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override
    void close() throws IOException;
    @Override
    void flush() throws IOException;
    Timeout timeout();
    void write(Buffer source, long byteCount) throws IOException;
}
