/*
 * One cancellable, clonable request that yields a wrapped response, either synchronously through
 * execute or asynchronously through a callback.
 */
package app.core;

import java.io.IOException;

public interface ResponseCall<T> extends Cloneable {
    void cancel();

    ResponseCall<T> clone();

    ResponseWrapper<T> execute() throws IOException;

    void enqueue(ResponseCallback3<T> callback);

    boolean isCanceled();
}
