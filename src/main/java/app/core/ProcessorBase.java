package app.core;

/**
 * A flow stage that processes an upstream flow: an {@link UpstreamFlowable}.
 */
public abstract class ProcessorBase<T, U> extends UpstreamFlowable<T, U> {
    public ProcessorBase(FlowableBase<T> source) {
        super(source);
    }
}
