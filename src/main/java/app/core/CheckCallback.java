package app.core;

/**
 * The answer of a delayed check of a task.
 */
public interface CheckCallback {

    void onResult(boolean passed);
}
