package app.core;

import java.io.File;

/**
 * Decides which files a {@link DiskCache} keeps.
 */
public interface EvictionPolicy {
    /** Whether file may stay when the cache holds count files of totalSize bytes. */
    boolean accept(File file, long totalSize, int count);
}
