/*
 * Receives either the wrapped response or the failure of an HTTP call.
 */
package app.core;

public interface ResponseCallback3<T> {

    void onResponse(HttpCall<T> call, ResponseWrapper<T> response);

    void onFailure(HttpCall<T> call, Throwable t);
}
