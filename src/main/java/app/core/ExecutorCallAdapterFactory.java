package app.core;

import java.util.concurrent.Executor;

/**
 * Call adapters whose callbacks run on callbackExecutor.
 */
public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
}
