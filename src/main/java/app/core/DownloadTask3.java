package app.core;

import com.ss.android.socialbase.downloader.model.c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * A HEAD request made before a download (preconnect): its answer's headers stay valid for 30
 * seconds.
 */
public class DownloadTask3 implements ReusableTask {

    public static final String[] HEADERS = {"Content-Length", "Content-Type", "Content-Range", "Accept-Ranges",
            "ETag", "Last-Modified", "Cache-Control"};
    public static final long VALID_MILLIS = 30_000;

    public final String url;
    public final List<c> requestHeaders;
    public final long offset;
    public final CountDownLatch ready = new CountDownLatch(1);
    public final Map<String, String> responseHeaders = new HashMap<>();
    public volatile boolean running;
    public volatile boolean successful;
    public long finishedAt;
    public HeadResponse response;

    public DownloadTask3(String url, List<c> requestHeaders, long offset) {
        this.url = url;
        this.requestHeaders = requestHeaders;
        this.offset = offset;
    }

    public void connect() throws Exception {
        running = true;
        try {
            response = DownloadComponents2.headRequest(url, requestHeaders);
            int code = response == null ? -1 : response.getStatusCode();
            successful = DeviceUtils.isSuccessCode(code);
            if (response != null) {
                for (String name : HEADERS) {
                    String value = response.getHeader(name);
                    if (value != null) {
                        responseHeaders.put(name, value);
                    }
                }
            }
        } finally {
            finishedAt = System.currentTimeMillis();
            running = false;
            ready.countDown();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public List<c> getRequestHeaders() {
        return requestHeaders;
    }

    @Override
    public void awaitReady() throws InterruptedException {
        ready.await();
    }

    @Override
    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - finishedAt < VALID_MILLIS;
    }

    @Override
    public void release() {
        if (response != null) {
            response.cancel();
        }
    }
}
