package app.core;

/**
 * A piece of 8192 bytes of a buffer, read from pos to limit, linked to its neighbours and taken
 * from and given back to {@link RecyclePool}.
 */
public final class RecyclableBuffer {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    /** Whether other buffers share data, so it may not be reused. */
    public boolean shared;
    public RecyclableBuffer next;
    public RecyclableBuffer prev;
}
