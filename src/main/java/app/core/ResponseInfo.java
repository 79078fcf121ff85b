package app.core;

import java.util.List;

/**
 * The status and headers of a response of the copied HTTP client.
 */
public final class ResponseInfo {
    public final int code;
    public final List<HttpHeader> headers;

    public ResponseInfo(int code, List<HttpHeader> headers) {
        this.code = code;
        this.headers = headers;
    }
}
