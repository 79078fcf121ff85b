/*
 * Receives a list of path strings and reports whether it was confirmed.
 */
package app.core;

import java.util.List;

public interface StringListHandler {
    void setPaths(List<String> paths);

    boolean isConfirmed();
}
