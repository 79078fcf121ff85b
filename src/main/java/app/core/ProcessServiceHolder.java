package app.core;

/**
 * The provider of this process (false) or of the download process (true).
 */
public class ProcessServiceHolder {

    public static Provider getProvider(boolean downloadProcess) {
        return ProviderHolder.getProvider(downloadProcess);
    }
}
