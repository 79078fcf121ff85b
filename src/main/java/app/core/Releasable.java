/*
 * A single action, run through execute, that takes no arguments and returns no result.
 */
package app.core;

public interface Releasable {
    void execute();
}
