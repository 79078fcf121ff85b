package app.core;

/**
 * Whether a request's status has to be refreshed: a request that was marked started.
 */
public class RequestChecker {

    public static boolean needsStatusUpdate(DownloadRequest request) {
        return request instanceof MutableDownloadRequest && ((MutableDownloadRequest) request).status != 3L;
    }
}
