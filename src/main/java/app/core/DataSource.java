package app.core;

import java.io.IOException;

/**
 * Random-access bytes (see {@link RandomAccessDataSource}).
 */
public interface DataSource {
    long getLength() throws IOException;

    void close() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void seek(long position, long length) throws IOException;
}
