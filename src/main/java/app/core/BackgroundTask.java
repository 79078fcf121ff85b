/*
 * A task whose background step only reports a null result to its listener and returns null.
 */
package app.core;

public class BackgroundTask extends BaseTask {

    public BackgroundTask(Listener _listener) {
        super(_listener);
    }

    public String runInBackground(Object... params) {
        listener.onResult(null);
        return null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return runInBackground(params);
    }

}
