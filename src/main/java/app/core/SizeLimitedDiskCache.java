package app.core;

import java.io.File;

/**
 * Cache size limiter that accepts files as long as the <b>total size of files</b> does not exceed the specified limit.
 */
public class SizeLimitedDiskCache extends FileLimitPolicy {

    public final long maxSize;

    /**
     * @param maxSize Maximum cache directory size (in bytes).
     */
    public SizeLimitedDiskCache(long maxSize) {
        // Zero or negative limits are rejected at construction.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean accept(File file, long size, int count) {
        return size <= maxSize;
    }
}
