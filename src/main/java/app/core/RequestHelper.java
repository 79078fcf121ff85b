package app.core;

import com.ss.android.socialbase.downloader.network.l;

/**
 * The per-request helpers a provider name selects.
 */
public class RequestHelper {

    /**
     * Downloads use one connection whatever their provider.
     */
    public static DownloadWriteHandler createWriteHandler(String url, String provider) {
        return new DownloadWriteHandler() {
            @Override
            public int calculate(long totalBytes) {
                return 1;
            }
        };
    }

    /**
     * The buffer size by network quality of the engine's default.
     */
    public static ResponseHandler2 createUrlProvider(String provider) {
        return new DefaultResponseHandler2();
    }
}
