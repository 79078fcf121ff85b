package app.core;

/**
 * Turns what a {@link DiskCache} keeps into the bytes of its files.
 */
public interface Serializer {
}
