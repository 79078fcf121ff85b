/*
 * Wraps AsyncTask so that a callback hears either the result or a cancellation. The callback is
 * given to the constructor and kept in a public field. onCancelled reports the cancellation and
 * then drops the callback, while onPostExecute forwards the result only if a callback is still
 * set.
 */
package app.core;

import android.os.AsyncTask;

/**
 * An AsyncTask that reports its result or cancellation to a callback.
 */
public abstract class CancellableTask<Params, Result> extends AsyncTask<Params, Void, Result> {

	public interface TaskCallback<T> {
	    void onPostExecute(T result);
	    void onTaskCancelled();
    }

	public TaskCallback<Result> callback;

	public CancellableTask(TaskCallback<Result> callback) {
        this.callback = callback;
    }

    /**
     * Cancels the task unless it has already finished.
     */
    public final void cancelIfRunning() {
        // A finished task is skipped. cancel(true) also allows the running worker thread to be
        // interrupted.
        if (getStatus() != AsyncTask.Status.FINISHED) {
            cancel(true);
        }
    }

	@Override
    public void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onTaskCancelled();
        }
        // Clearing the field releases the callback's reference, so whatever it holds can be
        // collected and no later call reaches it.
        callback = null;
    }

	@Override
    public final void onPostExecute(Result result) {
        super.onPostExecute(result);
        // The field may be null here if the constructor got null or if onCancelled has already
        // cleared it.
        if (callback != null) {
            callback.onPostExecute(result);
        }
    }
}
