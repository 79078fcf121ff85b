package app.core;

import java.io.EOFException;

/**
 * Bytes in first-in first-out order: written at the end, read or skipped from the front.
 */
public class Buffer {
    public byte[] data = new byte[0];
    public int start;
    public int end;

    public long size() {
        return end - start;
    }

    public void write(byte[] source, int offset, int count) {
        if (end + count > data.length) {
            byte[] grown = new byte[Math.max(data.length * 2, end - start + count)];
            System.arraycopy(data, start, grown, 0, end - start);
            end -= start;
            start = 0;
            data = grown;
        }
        System.arraycopy(source, offset, data, end, count);
        end += count;
    }

    public int read(byte[] sink, int offset, int count) {
        int n = Math.min(count, end - start);
        System.arraycopy(data, start, sink, offset, n);
        start += n;
        return n;
    }

    /** Drops byteCount bytes from the front; EOFException when there are fewer. */
    public void skip(long byteCount) throws EOFException {
        if (byteCount > size()) {
            throw new EOFException();
        }
        start += (int) byteCount;
    }
}
