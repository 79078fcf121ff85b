package app.core;

/**
 * Holder of the default connection creator of the download components.
 */
public class DefaultConnectionCreator {

    public static class DefaultConnectionCreatorFactory implements DownloadComponents.ConnectionCreator {
    }
}
