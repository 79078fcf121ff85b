package app.core;

/**
 * The download setting of a task: how its status is shown.
 */
public interface StatusCallback {

    int getStatus();
}
