package app.core;

/**
 * Signals the default item if the source is empty. 如果源数据为空，会发送defaultValue
 *
 * @param <T> the value type
 *
 */
public final class SingleWithDefault<T> extends SingleBase<T> {

    public final ObservableSource2<? extends T> source;

    public final T defaultValue;

    /**
     * Stores both references as given, with no null checks.
     */
    public SingleWithDefault(ObservableSource2<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

}
