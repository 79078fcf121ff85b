package app.core;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * An immutable holder, but the headers list is kept as given rather than copied.
 */
public final class HttpResponse {

    private final int statusCode;
    private final List<HttpHeader> headers;
    private final int contentLength;
    private final InputStream content;

    /**
     * Creates an HTTP response without a body.
     *
     * @param statusCode the server-defined status code
     * @param headers    the HTTP headers
     */
    public HttpResponse(int statusCode, List<HttpHeader> headers) {
        // A length of -1 and a null stream mark a response without a body.
        this(statusCode, headers, -1, null);
    }

    /**
     * Creates an HTTP response with a body.
     *
     * @param statusCode    the server-defined status code
     * @param headers       the HTTP headers
     * @param contentLength the length of the response body
     * @param bodyStream    the content of the response body
     */
    public HttpResponse(int statusCode, List<HttpHeader> headers, int contentLength,
                        InputStream bodyStream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = bodyStream;
    }

    /**
     * Returns the server-defined HTTP status code.
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns an unmodifiable view of the response headers.
     */
    public final List<HttpHeader> getHeaders() {
        // A new read-only wrapper is made on each call. Changes made through the original list
        // still show through it.
        return Collections.unmodifiableList(headers);
    }

    /**
     * Returns the length of the response body, or -1 if it has no body.
     */
    public final int getContentLength() {
        return contentLength;
    }

    /**
     * Returns the content of this response, or {@code null} if there is no body.
     */
    public final InputStream getContent() {
        // The same stream is returned every time, so reading it consumes it for all callers.
        return content;
    }
}
