/*
 * Holds a cache directory plus the strategy objects for naming, serializing, storing and evicting
 * entries, and maps a key to its file under that directory.
 */
package app.core;

import java.io.File;

public class DiskCache {
    public final File directory;
    public final KeyValueStore storage;
    public final NameGenerator nameGenerator;
    public final Serializer serializer;
    public final EvictionPolicy evictionPolicy;

    public DiskCache(File directory, NameGenerator nameGenerator, Serializer serializer, KeyValueStore storage, EvictionPolicy evictionPolicy) {
        this.directory = directory;
        this.nameGenerator = nameGenerator;
        this.serializer = serializer;
        this.storage = storage;
        this.evictionPolicy = evictionPolicy;
    }

    /**
     * The file name comes entirely from the NameGenerator, so two keys that generate the same name
     * resolve to the same file.
     */
    public File resolveFile(String key) {
        String fileName = nameGenerator.generate(key);
        return new File(directory, fileName);
    }
}
