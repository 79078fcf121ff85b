package app.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Read-only source; the constructor throws FileNotFoundException if the file cannot be opened.
 */
public class RandomAccessDataSource implements DataSource {

    public final RandomAccessFile file;

    public RandomAccessDataSource(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public long getLength() throws IOException {
        return file.length();
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    /**
     * Returns -1 at end of file, as RandomAccessFile.read does.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return file.read(buffer, offset, length);
    }

    @Override
    public void seek(long position, long length) throws IOException {
        file.seek(position);
    }
}
