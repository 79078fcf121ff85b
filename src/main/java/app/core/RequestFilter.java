/*
 * Abstract predicate deciding whether a given NamedTask is accepted.
 */
package app.core;

public abstract class RequestFilter {
    public abstract boolean accepts(NamedTask task);
}
