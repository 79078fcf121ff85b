/*
 * Single-method lookup from a name to a string value.
 */
package app.core;

public interface IdQuery {
    String query(String name);
}
