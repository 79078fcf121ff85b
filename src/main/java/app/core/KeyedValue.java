/*
 * Observable base that carries a final key of type K alongside values of type T.
 */
package app.core;

public abstract class KeyedValue<K, T> extends Observable<T> {
    public final K key;

    public KeyedValue(K key) {
        this.key = key;
    }
}
