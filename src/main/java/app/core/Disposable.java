/*
 * A resource that can be released and asked whether it already has been.
 */
package app.core;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
