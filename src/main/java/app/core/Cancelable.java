/*
 * Contract for an operation that can be cancelled; cancel may throw any exception.
 */
package app.core;

public interface Cancelable {
    void cancel() throws Exception;
}
