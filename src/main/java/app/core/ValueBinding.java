/*
 * A mutable property member that exposes a typed three-argument setter.
 */
package app.core;

public interface ValueBinding extends PropertyMember, MutableMember {
    Setter getSetter();

    public static interface Setter<D, E, V> extends ValueSetter<V>, TriFunction<D, E, V, UnitResult> {
    }
}
