package app.core;

/**
 * The setting of a task that has none of its own: nothing started yet.
 */
public class DefaultStatusCallback implements StatusCallback {

    @Override
    public int getStatus() {
        return 0;
    }
}
