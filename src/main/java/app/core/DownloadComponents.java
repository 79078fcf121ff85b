package app.core;

import android.content.Context;

/**
 * The parts of the download managers: the pluggable factories of the filedownloader components
 * (configured through ServiceManager.init), and the download engine's components, which it
 * inherits from DownloadComponents2.
 */
public class DownloadComponents extends DownloadComponents2 {

    public static ServiceManager2 initialParams = new ServiceManager2();

    public interface DatabaseFactory {
        DownloadStore create();
    }

    public interface OutputStreamFactory {
    }

    public interface ConnectionCreator {
    }

    public interface IdGenerator {
        int computeId(String url, String path, boolean isDir);

        int computeIdWithIndex(int id, String url, String path, boolean isDir);
    }

    public interface ConnectionCountAdapter {
        int getLevel(int id, String url, String path, long totalBytes);
    }

    /**
     * Later lookups of the components read the given fields.
     */
    public static void configure(ServiceManager2.Components components) {
        initialParams = new ServiceManager2(components);
    }


    /**
     * The context the filedownloader parts were given, else the download engine's.
     */
    public static Context getAppContext() {
        Context context = AppContext.getContext();
        return context != null ? context : DownloadComponents2.getAppContext();
    }

    public static void setContext(Context context) {
        DownloadComponents2.initContext(context);
    }

    public static boolean isConfigured() {
        return DownloadComponents2.initialized;
    }

    /**
     * Applies a new configuration over the one in place.
     */
    public static void updateConfig(DownloadConfig config) {
        DownloadComponents2.applyConfig(config);
    }

    public static DownloadSettings3 getSettings() {
        return DownloadComponents2.getEventRouter();
    }

    public static void setSettings(DownloadSettings3 settings) {
        DownloadComponents2.setEventRouter(settings);
    }
}
