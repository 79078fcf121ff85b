package app.core;

/**
 * Makes sure the download components have the app's context before a deep link opens.
 */
public class LaunchHelper {

    public static void init() {
        if (DownloadComponents2.getAppContext() == null && AppContextHolder.getContext() != null) {
            DownloadComponents2.initContext(AppContextHolder.getContext());
        }
    }
}
