package app.core;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A response as the network or the cache gave it: status, body and headers.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    /** Header names compared without case; the last value of a repeated header wins. */
    public final Map<String, String> headers;
    public final List<HttpHeader> allHeaders;
    public final boolean notModified;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<HttpHeader> allHeaders) {
        this.statusCode = statusCode;
        this.data = data;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
        this.allHeaders = allHeaders;
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (allHeaders != null) {
            for (HttpHeader header : allHeaders) {
                headers.put(header.getName(), header.getValue());
            }
        }
    }
}
