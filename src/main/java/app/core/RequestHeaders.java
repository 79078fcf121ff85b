package app.core;

import java.util.List;

/**
 * The headers a request of the copied HTTP client was sent with.
 */
public final class RequestHeaders {
    public final List<HttpHeader> headers;

    public RequestHeaders(List<HttpHeader> headers) {
        this.headers = headers;
    }
}
