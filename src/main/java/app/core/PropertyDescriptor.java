/*
 * Extends Descriptor with lateinit and const flags, and nests an accessor type that is a
 * FunctionDescriptor over the same value type.
 */
package app.core;

public interface PropertyDescriptor<V> extends Descriptor<V>
{
    boolean isLateinit();
    boolean isConst();

    public interface PropertyAccessor<V> extends FunctionDescriptor<V>
    {

    }

}
