package app.core;

import java.util.concurrent.Executor;

public class TaskExecutor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * Returns a shared {@link TaskExecutor} instance for convenience.
     */
    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, not cached, so it follows whatever executor BoxStatExecutor returns
     * at that moment.
     */
    public Executor getExecutor() {
        return BoxStatExecutor.getInstance().getExecutor();
    }

    /**
     * post to TaskExecutor
     */
    public void execute2(Runnable command) {
        getExecutor().execute(command);
    }

    /**
     * Runs the async task on the shared executor.
     */
    @SafeVarargs
    public static <P> void execute(android.os.AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(getInstance().getExecutor(), params);
    }
}
