package app.core;

/**
 * Describes a callable: a function or a property.
 */
public interface Descriptor<R> {
    boolean isSuspend();
}
