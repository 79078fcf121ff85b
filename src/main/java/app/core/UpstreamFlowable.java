package app.core;

/**
 * A flow built on an upstream flow.
 */
public abstract class UpstreamFlowable<T, U> extends FlowableBase<U> {
    public final FlowableBase<T> source;

    public UpstreamFlowable(FlowableBase<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }
}
