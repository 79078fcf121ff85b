/*
 * Single-method check that reports whether something is ready for use.
 */
package app.core;

public interface ReadyCheck{

    boolean isReady();
}
