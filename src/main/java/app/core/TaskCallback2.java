/*
 * Callback for a DataSource2 request: it receives either an IOException on failure or a
 * ConnectionHandle on response, and onResponse may itself throw IOException.
 */
package app.core;

import java.io.IOException;

public interface TaskCallback2 {

    void onFailure(DataSource2 source, IOException e);

    void onResponse(DataSource2 source, ConnectionHandle response) throws IOException;
}
