package app.core;

/**
 * The app's installer of downloaded packages, set on DownloadManager.
 */
public interface Installer {
}
