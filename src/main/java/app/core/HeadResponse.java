package app.core;

import java.io.IOException;

/**
 * The answer of a server to a request: its status and headers.
 */
public interface HeadResponse {

    String getHeader(String name);

    int getStatusCode() throws IOException;

    void cancel();

    default int getResponseCode() throws IOException {
        return getStatusCode();
    }
}
