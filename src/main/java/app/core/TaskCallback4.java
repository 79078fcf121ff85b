/*
 * Callback deciding whether a task may start or be cancelled, notified when it finishes.
 */
package app.core;

public interface TaskCallback4 {
    boolean canCancel(Request2.TaskStateListener task);

    boolean canStart(Request2.TaskStateListener task);

    void onFinished(Request2.TaskStateListener task);
}
