/*
 * Declares an int mask and an int value that implementers supply.
 */
package app.core;

public interface MaskedValue {

  int getMask();

  int getValue();
}
