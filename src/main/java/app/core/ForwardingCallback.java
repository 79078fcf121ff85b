/*
 * Passes a form-check result on unchanged to the listener held by the given CheckTask.
 */
package app.core;

public class ForwardingCallback implements FormCheckListener {

    private final CheckTask task;

    public ForwardingCallback(CheckTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean enable) {
        task.listener.onResult(enable);
    }
}
