/*
 * Abstract base that types a listener as an ObservableSource of T, adding no members.
 */
package app.core;

public abstract class BaseListener<T> implements ObservableSource<T> { }
