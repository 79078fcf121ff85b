package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * An open GET connection of a download: the response and its body.
 */
public interface Callback3 extends HeadResponse {

    InputStream getInputStream() throws IOException;

    /**
     * Releases the connection once the body is read.
     */
    void end();
}
