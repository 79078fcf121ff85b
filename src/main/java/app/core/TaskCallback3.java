/*
 * A single no-argument callback, signalling only that a task has finished.
 */
package app.core;

public interface TaskCallback3 {
    void onResult();
}
