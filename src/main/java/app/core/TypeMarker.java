/*
 * Generic interface with no members that only carries a type parameter.
 */
package app.core;

public interface TypeMarker<T> {
}
