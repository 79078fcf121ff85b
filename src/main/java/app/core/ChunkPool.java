/*
 * Passes fixed-size Block2 buffers between a producer and a consumer through two singly linked
 * queues, each guarded by its own lock. obtain reuses a free block, or allocates one while fewer
 * than maxCount exist, and otherwise waits for release to return one. A filled block goes to
 * enqueue, and acquire takes the whole ready queue at once, holding the rest in pending. cancel
 * sets a flag and wakes all waiters, so later obtain calls, and acquire calls that find nothing
 * ready, throw p.
 */
package app.core;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.f.p;

public class ChunkPool implements ChunkReleaser, SyncFetcher, BlockOwner {

    public final int bufferSize;
    public final Object freeLock = new Object();

    public final Object readyLock = new Object();
    public Block2 pending;
    public final int maxCount;
    public Block2 freeHead;
    public Block2 freeTail;
    public Block2 readyHead;
    public Block2 readyTail;
    public int allocatedCount;
    public volatile boolean cancelled;

    public ChunkPool(int maxCount2, int bufferSize2) {

        // Both limits are raised to fixed floors, e.g. ChunkPool(10, 4096) allows up to 64 blocks,
        // each built with size 8192.
        if (maxCount2 < 64) maxCount2 = 64;
        if (bufferSize2 < 8 * 1024) bufferSize2 = 8 * 1024;
        this.maxCount = maxCount2;
        this.bufferSize = bufferSize2;
    }

    @Override
    public void release(@NonNull Block2 blockInfo) {
        synchronized (freeLock) {
            Block2 last = freeTail;
            if (last == null) {
                freeTail = blockInfo;
                freeHead = blockInfo;
            } else {
                last.next = blockInfo;
                freeTail = blockInfo;
            }
            // A single notify is enough because one returned block can satisfy only one waiting
            // obtain.
            freeLock.notify();
        }
    }

    @Override
    public void enqueue(@NonNull Block2 blockInfo) {
        synchronized (readyLock) {
            Block2 last = readyTail;
            if (last == null) {
                readyTail = blockInfo;
                readyHead = blockInfo;
                // Only the empty-to-nonempty change notifies, because acquire waits only while the
                // ready queue is empty.
                readyLock.notify();
            } else {
                last.next = blockInfo;
                readyTail = blockInfo;
            }
        }
    }

    public void cancel() {
        // The flag is volatile and set before each notifyAll, so a woken waiter sees it when it
        // rechecks.
        cancelled = true;
        synchronized (freeLock) {
            freeLock.notifyAll();
        }
        synchronized (readyLock) {
            readyLock.notifyAll();
        }
    }

    @Override
    public @NonNull
    Block2 obtain() throws p, InterruptedException {
        Block2 info = null;
        synchronized (freeLock) {
            if (cancelled) throw new p("obtain");
            if ((info = freeHead) == null) {
                // Blocks are created lazily until allocatedCount reaches maxCount; allocatedCount
                // is never decreased here.
                if (allocatedCount >= maxCount) {
                    // Loops because another obtain may take the freed block first, leaving
                    // freeHead null again.
                    do {
                        freeLock.wait();
                        if (cancelled) throw new p("obtain");
                    } while ((info = freeHead) == null);
                } else {
                    allocatedCount += 1;
                    return new Block2(bufferSize);
                }
            }
            freeHead = info.next;
            // Clearing the tail when the last block leaves lets release start a fresh list.
            if (info == freeTail) freeTail = null;
            info.next = null;
            return info;
        }
    }

    @Override
    public @NonNull
    Block2 acquire() throws p, InterruptedException {
        Block2 info = null;
        // Blocks held over from the last batch are served first, without taking readyLock.
        if ((info = pending) != null) {
            pending = info.next;
            info.next = null;
            return info;
        }
        synchronized (readyLock) {
            if ((info = readyHead) == null) {
                for (; ; ) {
                    if (cancelled) throw new p("read");
                    readyLock.wait();
                    if ((info = readyHead) != null) {
                        break;
                    }
                }
            }
            pending = info.next;
            // Takes the whole ready chain in one step, e.g. with A->B->C queued, this call returns
            // A and the next two return B and C from pending.
            readyHead = readyTail = null;
            info.next = null;
            return info;
        }
    }
}
