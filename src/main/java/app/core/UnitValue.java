package app.core;

/**
 * The result type of a setter that returns nothing.
 */
public final class UnitValue {
}
