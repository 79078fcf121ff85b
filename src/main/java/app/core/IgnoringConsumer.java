package app.core;

/**
 * A flowable stage whose consumer callback ignores every item offered to it.
 *
 * @param <T> the item type
 */
public final class IgnoringConsumer<T> extends AbstractFlowableOperator<T, T> implements ErrorConsumer<T> {
    public IgnoringConsumer(FlowableBase<T> source) {
        super(source);
    }

    /**
     * Every item is dropped here with no side effect.
     */
    @Override
    public void accept(T t) {
        // deliberately ignored
    }
}
