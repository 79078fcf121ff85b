/*
 * Future that blocks a caller until a network listener callback supplies a response. onSuccess and
 * onFailure store the response, mark it done and wake waiters under the object's monitor.
 * Cancellation works only through the request field, which must be set for cancel and isCancelled
 * to have effect.
 */
package app.core;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bytedance.sdk.adnet.core.Request;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 阻塞等待响应结果的 Future，由 NetResponse.Listener 的回调填充结果。
 *
 * @param <T>
 */
public class ResponseFuture<T> implements NetResponse.Listener<T>, Future {

    /**
     * 阻塞同步方式
     */
    public static <E> ResponseFuture<E> create() {
        return new ResponseFuture<E>();
    }

    public Request<?> request;
    public boolean done = false;
    public NetResponse<T> response;

    public NetResponse<T> awaitResponse(long timeout, @NonNull TimeUnit unit) throws InterruptedException, TimeoutException {
        return awaitResponseMillis(TimeUnit.MILLISECONDS.convert(timeout, unit));

    }

    /**
     * A null timeout waits indefinitely, a positive one waits until the deadline, and zero or
     * negative does not wait. If the future is still not done afterwards, including after
     * cancellation, TimeoutException is thrown.
     */
    public final synchronized NetResponse<T> awaitResponseMillis(Long timeoutMillis) throws InterruptedException, TimeoutException {
        if (done) {
            return response;
        } else {
            if (timeoutMillis == null) {
                while (!isDone()) {
                    wait(0);
                }
            } else if (timeoutMillis > 0L) {
                long now = SystemClock.uptimeMillis();
                long deadLine = now + timeoutMillis;
                // The loop re-checks after each wake-up because wait can return early or
                // spuriously; a 500 ms timeout woken at 200 ms waits again for the remaining 300
                // ms.
                while (!isDone() && now < deadLine) {
                    wait(deadLine - now);
                    now = SystemClock.uptimeMillis();
                }

            }
        }
        if (!done) {
            throw new TimeoutException();
        }
        return response;
    }

    public NetResponse<T> awaitResponseNoTimeout() throws InterruptedException {
        try {
            return awaitResponseMillis(null);
        } catch (TimeoutException evt) {
            // Without a timeout the wait only ends undone through cancellation, so the
            // TimeoutException is reported as CancellationException.
            throw new CancellationException();
        }
    }

    @Override
    public synchronized void onSuccess(NetResponse<T> response) {
        done = true;
        this.response = response;
        notifyAll();
    }

    @Override
    public synchronized void onFailure(NetResponse<T> response) {
        // A failure counts as completion too; callers must inspect the returned response to tell
        // it from success.
        done = true;
        this.response = response;
        notifyAll();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (request == null) {
            return false;
        }
        if (!isDone()) {
            request.cancel();
            // Wakes waiters so they see the cancelled state and stop waiting.
            notifyAll();
            return true;
        }
        return false;
    }

    @Override
    public Object get() throws ExecutionException, InterruptedException {
        return awaitResponseNoTimeout();
    }

    @Override
    public Object get(long timeout, @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return awaitResponse(timeout, unit);
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return done || isCancelled();
    }
}
