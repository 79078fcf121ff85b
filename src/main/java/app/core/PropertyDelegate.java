/*
 * Property descriptor that is also a UnaryFunction over T, adding a per-receiver delegate lookup
 * and a Getter.
 */
package app.core;

public interface PropertyDelegate<T, V> extends PropertyDescriptor<V>, UnaryFunction<T, V> {
  Object getDelegate(T receiver);
  Getter<T, V> getGetter();
  interface Getter<T, V> extends PropertyDescriptor.PropertyAccessor<V>, UnaryFunction<T, V> {}
}
