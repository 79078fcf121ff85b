/*
 * Declares an empty class with no state or behavior of its own.
 */
package app.core;

public class EmptyHolder {}
