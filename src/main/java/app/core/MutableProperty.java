package app.core;

/**
 * A property whose value can be set.
 */
public interface MutableProperty {
}
