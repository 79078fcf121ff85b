package app.core;

/**
 * Makes the id of a download from its url and save path.
 */
public interface HostIpProvider {

    int resolve(String url, String savePath);

    default int resolveState(String url, String savePath) {
        return resolve(url, savePath);
    }
}
