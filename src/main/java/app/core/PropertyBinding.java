/*
 * Mutable property delegate that also exposes a two-argument Setter returning a unit value.
 */
package app.core;

public interface PropertyBinding extends PropertyDelegate, MutableProperty {
    public Setter getSetter();

    public interface Setter<T, V> extends ValueSetter<V>, BinaryFunction<T, V, UnitValue> {
    }
}
