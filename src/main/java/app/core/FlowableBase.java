/*
 * Base for flow types that wraps this source in buffering, dropping or identity operators, passing
 * each new operator through ReactiveHooks.onFlowableAssembly.
 */
package app.core;

public abstract class FlowableBase<T> implements TypeMarker2<T> {

    public static final int BUFFER_SIZE;
    static {
        // Buffer size comes from the system property rx2.buffer-size, defaults to 128 and is
        // clamped to at least 1.
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
    }

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    public final FlowableBase<T> onBackpressureBuffer() {
        // The default buffer uses the shared size, no delayed errors and an unbounded buffer.
        return onBackpressureBuffer(bufferSize(), false, true);
    }


    public final FlowableBase<T> onBackpressureBuffer(int capacity, boolean delayError, boolean unbounded) {
        ObjectHelper.verifyPositive(capacity, "capacity");
        // BufferedFlowable takes unbounded before delayError, the reverse of this method's
        // parameter order.
        return ReactiveHooks.onFlowableAssembly(new BufferedFlowable<T>(this, capacity, unbounded, delayError, ReactiveFunctions.EMPTY_ACTION));
    }


    public final FlowableBase<T> onBackpressureDrop() {
        return ReactiveHooks.onFlowableAssembly(new IgnoringConsumer<T>(this));
    }

    public final FlowableBase<T> onBackpressureLatest() {
        return ReactiveHooks.onFlowableAssembly(new IdentityFlowable<T>(this));
    }

}
