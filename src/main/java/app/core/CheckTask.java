/*
 * Decides whether a download needs a form check and reports the answer to a CheckCallback. If the
 * background-form switch is off and a check is needed, it asks FormChecker and relays that answer
 * through a ForwardingCallback. In every other case it reports false at once.
 */
package app.core;

public class CheckTask implements Runnable {
    public final DownloadTaskInfo taskInfo;
    public final CheckCallback listener;

    public CheckTask(CheckRunner checkRunner, DownloadTaskInfo taskInfo, CheckCallback listener) {
        this.taskInfo = taskInfo;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!BackgroundFormGate.isBackgroundFormSwitchOn(taskInfo)) {
            if (FormChecker.isCheckNeeded(taskInfo)) {
                final FormCheckListener wrapper = new ForwardingCallback(this);
                FormChecker.requestCheck(taskInfo, wrapper);
            } else {
                listener.onResult(false);
            }
        } else {
            listener.onResult(false);
        }
    }
}
