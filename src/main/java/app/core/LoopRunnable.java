/*
 * Joins ResultListener and Runnable in one type that adds no members of its own.
 */
package app.core;

public interface LoopRunnable extends ResultListener, Runnable {
}
