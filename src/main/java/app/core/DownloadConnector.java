/*
 * Declares one call that downloads a link using a chunk count and c headers.
 */
package app.core;

import com.ss.android.socialbase.downloader.model.c;
import java.io.IOException;
import java.util.List;

public interface DownloadConnector {

    Callback3 downloadWithConnection(int chunkCount, String link, List<c> headers) throws IOException;
}
