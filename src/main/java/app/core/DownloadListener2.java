package app.core;

/**
 * A listener of the download dispatcher that drops what it keeps when told.
 */
public interface DownloadListener2 {

    void clear();
}
