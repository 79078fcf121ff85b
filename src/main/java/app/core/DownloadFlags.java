package app.core;

/**
 * The download engine's switches (FeatureFlags), as the proxy reads them.
 */
public class DownloadFlags {

    public static boolean isEnabled(int flag) {
        return FeatureFlags.isEnabled(flag);
    }
}
