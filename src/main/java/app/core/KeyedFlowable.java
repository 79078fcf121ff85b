package app.core;

/**
 * A flow of the items that share one key.
 */
public abstract class KeyedFlowable<K, T> extends FlowableBase<T> {
    public final K key;

    public KeyedFlowable(K key) {
        this.key = key;
    }
}
