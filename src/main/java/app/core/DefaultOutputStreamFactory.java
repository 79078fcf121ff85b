package app.core;

/**
 * Holder of the default output stream factory of the download components.
 */
public class DefaultOutputStreamFactory {

    public static class DefaultOutputStreamCreator implements DownloadComponents.OutputStreamFactory {
    }
}
