/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package app.core;

public interface BoolCallback {
    void call(boolean value);
}
