/*
 * ByteArrayOutputStream whose backing array is borrowed from a ByteArrayPool. The array is handed
 * back when the stream grows, when it is closed, and when it is finalized. Both write overrides
 * reserve space through the pool first, so the base class never reallocates the array itself.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    public PooledByteArrayStream(ByteArrayPool pool, int initialCapacity) {
        this.pool = pool;
        // Borrows at least 256 bytes even when a smaller capacity is requested.
        this.buf = pool.borrowBuffer(Math.max(initialCapacity, 256));
    }

    /**
     * Requests twice the needed size and copies only the used bytes across. Example: count 250
     * plus 10 asks the pool for 520.
     */
    public final void ensureCapacity(int plus) {
        if (count + plus > buf.length) {
            byte[] newBuf = pool.borrowBuffer((count + plus) * 2);
            System.arraycopy(buf, 0, newBuf, 0, count);
            pool.returnBuffer(buf);
            buf = newBuf;
        }
    }

    @Override
    public void close() throws IOException {
        pool.returnBuffer(buf);
        // Dropping the reference after returning the array keeps the stream from writing into a
        // buffer the pool may give to someone else.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuffer(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
