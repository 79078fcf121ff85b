package app.core;

import android.os.AsyncTask;

/**
 * A task whose doInBackground runs off the main thread when it is executed; subclasses report
 * through the Listener they are given.
 */
public class BaseTask extends AsyncTask<Object, Object, Object> {
    public Listener listener;

    public BaseTask() {
    }

    public BaseTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object... params) {
        return null;
    }

    public interface Listener {
        void onResult(Object result);
    }
}
