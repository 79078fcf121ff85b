package app.core;

import com.ss.android.socialbase.downloader.model.c;

import java.io.IOException;
import java.util.List;

/**
 * Asks a server for the headers of a file (a HEAD request).
 */
public interface HeadFetcher {

    HeadResponse fetchHead(String url, List<c> headers) throws IOException;
}
