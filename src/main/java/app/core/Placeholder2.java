/*
 * Empty class with no fields or methods; only the type itself exists.
 */
package app.core;

public class Placeholder2 {
}
