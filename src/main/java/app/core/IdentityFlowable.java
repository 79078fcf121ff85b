package app.core;

/**
 * Holds the source and adds no behaviour of its own. onBackpressureLatest builds this.
 */
public final class IdentityFlowable<T> extends UpstreamFlowable<T, T> {

    /**
     * @param source the source Publisher
     */
    public IdentityFlowable(FlowableBase<T> source) {
        super(source);
    }

}
