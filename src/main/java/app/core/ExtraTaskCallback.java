/*
 * Generic callback type that joins TaskCallable and TaskFunction with no members of its own.
 */
package app.core;

public interface ExtraTaskCallback<T> extends TaskCallable, TaskFunction {
}
