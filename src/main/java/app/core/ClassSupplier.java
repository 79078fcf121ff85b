/*
 * Marker interface whose implementers report a Class object through getTargetClass.
 */
package app.core;

public interface ClassSupplier extends Marker {

    Class<?> getTargetClass();
}
