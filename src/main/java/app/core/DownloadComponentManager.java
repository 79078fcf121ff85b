package app.core;

/**
 * The download engine's components, as the task builder reads them.
 */
public class DownloadComponentManager {

    public static DownloadCache getDownloadCache() {
        return DownloadComponents2.getStorageService();
    }
}
