package app.core;

/**
 * Buffers the upstream's items while the downstream requests none: up to capacity, or without
 * bound; onOverflow runs when a bounded buffer is full.
 */
public final class BufferedFlowable<T> extends UpstreamFlowable<T, T> {
    public final int capacity;
    public final boolean unbounded;
    public final boolean delayError;
    public final DisposeAction onOverflow;

    public BufferedFlowable(FlowableBase<T> source, int capacity, boolean unbounded, boolean delayError, DisposeAction onOverflow) {
        super(source);
        this.capacity = capacity;
        this.unbounded = unbounded;
        this.delayError = delayError;
        this.onOverflow = onOverflow;
    }
}
