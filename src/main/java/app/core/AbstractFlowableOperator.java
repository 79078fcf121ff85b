package app.core;

/**
 * A flow built on an upstream flow: another name for {@link UpstreamFlowable}.
 */
public abstract class AbstractFlowableOperator<T, U> extends UpstreamFlowable<T, U> {
    public AbstractFlowableOperator(FlowableBase<T> source) {
        super(source);
    }
}
