/*
 * Global free list of RecyclableBuffer objects shared across threads: release pushes an unlinked
 * buffer onto the list, and obtain pops one or allocates a new buffer when the list is empty.
 */
package app.core;

import javax.annotation.Nullable;

public final class RecyclePool {

    public static @Nullable RecyclableBuffer poolHead;
    public static long poolSize;
    
    public static void release(RecyclableBuffer buffer) {
        if (buffer.next != null || buffer.prev != null) {
            throw new IllegalArgumentException();
        }
        if (buffer.shared) {
            return;
        }

        synchronized (RecyclePool.class) {
            // Each buffer counts as 8192 bytes against the 64 KiB cap: with seven pooled (57344)
            // an eighth reaches exactly 65536 and is kept, while a ninth would exceed the cap and
            // is simply not pooled.
            if (poolSize + 8192L > MAX_POOLED_ByteBuffer_BYTES) {
                return;
            }
            poolSize += 8192L;

            buffer.next = poolHead;
            buffer.pos = 0;
            buffer.limit = 0;
            poolHead = buffer;
        }
    }

    public static RecyclableBuffer obtain() {
        synchronized (RecyclePool.class) {
            if (poolHead != null) {
                RecyclableBuffer result = poolHead;
                poolHead = result.next;
                result.next = null;
                poolSize -= 8192L;
                return result;
            }
        }
        return new RecyclableBuffer(); // Pool is empty, create a new one.
    }

    /**
     * The largest number of Bytes that will be enqueued in the the recycle pool: 64 KiB.
     */
    private static final long MAX_POOLED_ByteBuffer_BYTES = 64 * 1024;
}
