package app.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs requests on an HTTP stack: sends the cache validators of a kept entry, reads the body
 * through pooled buffers and tries again, as the request's {@link RetryPolicy2} allows, after a
 * timeout or a server error.
 */
public class RetryPolicyWrapper implements HttpStack {
    public final RetryPolicy stack;
    public final ByteArrayPool pool = new ByteArrayPool(4096);

    public RetryPolicyWrapper(RetryPolicy stack) {
        this.stack = stack;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VAdError {
        long start = System.currentTimeMillis();
        while (true) {
            HttpResponse response = null;
            try {
                response = stack.executeRequest(request, cacheHeaders(request.getCacheEntry()));
                int code = response.getStatusCode();
                if (code == 304) {
                    Storage.Entry entry = request.getCacheEntry();
                    byte[] data = entry == null ? null : entry.body;
                    return new NetworkResponse(304, data, true, System.currentTimeMillis() - start, response.getHeaders());
                }
                byte[] data = response.getContent() == null ? new byte[0] : read(response.getContent(), response.getContentLength());
                NetworkResponse networkResponse = new NetworkResponse(code, data, false, System.currentTimeMillis() - start, response.getHeaders());
                if (code < 200 || code > 299) {
                    VAdError error = new VAdError(networkResponse);
                    if (code < 500) {
                        throw error;
                    }
                    request.getRetryPolicy().retry(error);
                    continue;
                }
                return networkResponse;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new VAdError(e));
            } catch (IOException e) {
                throw new VAdError(e);
            }
        }
    }

    public static Map<String, String> cacheHeaders(Storage.Entry entry) {
        Map<String, String> headers = new HashMap<>();
        if (entry != null && entry.headers != null) {
            String etag = entry.headers.get("ETag");
            if (etag != null) {
                headers.put("If-None-Match", etag);
            }
            String lastModified = entry.headers.get("Last-Modified");
            if (lastModified != null) {
                headers.put("If-Modified-Since", lastModified);
            }
        }
        return headers;
    }

    public final byte[] read(InputStream in, int length) throws IOException {
        PooledByteArrayStream out = new PooledByteArrayStream(pool, Math.max(length, 0));
        byte[] buffer = pool.borrowBuffer(1024);
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            pool.returnBuffer(buffer);
            out.close();
        }
    }
}
