/*
 * Declares the steps of one HTTP exchange on OkHttp types: connecting, writing headers and a
 * request body, finishing the request, reading response headers and body, and cancelling.
 */
package app.core;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public interface HttpCall2 {
    void connect() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    ResponseBody openResponseBody(Response response) throws IOException;

    Response.Builder readResponseHeaders(boolean keepAlive) throws IOException;

    Sink createRequestBody(Request request, long contentLength);

    void finishRequest() throws IOException;

    void cancel();
}
