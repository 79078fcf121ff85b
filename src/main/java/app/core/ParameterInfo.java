package app.core;

/**
 * Describes one parameter of a type or callable.
 */
public interface ParameterInfo {
}
