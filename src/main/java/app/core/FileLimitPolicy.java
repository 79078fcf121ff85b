package app.core;

/**
 * A cache limit on the files' total size (see {@link SizeLimitedDiskCache}).
 */
public abstract class FileLimitPolicy extends CachePolicy {
}
