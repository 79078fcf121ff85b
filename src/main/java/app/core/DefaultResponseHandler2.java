package app.core;

import com.ss.android.socialbase.downloader.network.l;

/**
 * The engine's default: a download's buffer size by the network quality, in KB.
 */
public class DefaultResponseHandler2 implements ResponseHandler2 {

    @Override
    public int handleStatus(int code, l quality) {
        if (quality == l.POOR || quality == l.MODERATE) {
            return 8;
        }
        return quality == l.EXCELLENT ? 64 : 32;
    }
}
