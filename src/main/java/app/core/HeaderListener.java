/*
 * Callback that is handed received headers as a string-to-string map.
 */
package app.core;

import java.util.Map;

public interface HeaderListener {
    void onHeadersReceived(Map<String, String> headers);
}
