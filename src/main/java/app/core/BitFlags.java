/*
 * Keeps a process-wide long bit set in a shared atomic reference. addFlag ORs a mask into it with
 * compare-and-set, making at most five attempts and returning on the first success.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public class BitFlags {
    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    public static void addFlag(long flag) {
        for (int i = 0; i < 5; i++) {
            AtomicReference<Long> atomicReference = flags;
            // compareAndSet compares references, so the stored Long instance is passed back
            Long current = atomicReference.get();
            // Example: current 0b0101 with flag 0b0010 stores 0b0111. If another thread replaced
            // the reference first, the set fails and the loop rereads.
            if (atomicReference.compareAndSet(current, Long.valueOf(flag | current.longValue()))) {
                return;
            }
        }
    }
}
