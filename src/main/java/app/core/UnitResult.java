package app.core;

/**
 * The result type of a function that returns nothing.
 */
public final class UnitResult {
}
