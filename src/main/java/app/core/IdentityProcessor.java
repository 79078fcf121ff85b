/*
 * Processor whose input and output types are identical, constructed from a single source flowable.
 */
package app.core;

public final class IdentityProcessor<T> extends ProcessorBase<T, T> {
    public IdentityProcessor(FlowableBase<T> source) {
        super(source);
    }
}
