/*
 * Serves reads from a Cache that a background thread fills from a Source. read blocks the caller
 * until enough bytes are cached, the cache is complete or the proxy stops. While blocked, it
 * restarts a dead reader thread and waits on dataLock for up to one second at a time. The reader
 * appends chunks under writeLock, wakes waiters after each chunk and reports percent progress. Its
 * errors are counted in readErrors and rethrown in the waiting caller. shutdown sets the stop
 * flag, interrupts the reader and closes the cache under that same lock, so no append runs after
 * the close.
 */
package app.core;

import com.danikula.videocache.InterruptedProxyCacheException;
import com.danikula.videocache.ProxyCacheException;

import java.util.concurrent.atomic.AtomicInteger;

public class ProxyCache {
    public static final Logger LOG = AppConfig3.getInstance().getStore().getLogger("ProxyCache");
    public final Cache cache;
    public final Object dataLock = new Object();
    /**
     * Written by the reader thread and drained by checkReadErrors in the calling thread.
     */
    public final AtomicInteger readErrors;
    public final Source source;
    /**
     * Starts at -1, so any first computed percentage counts as a change.
     */
    public volatile int percentsAvailable = -1;
    public volatile boolean stopped;
    public final Object writeLock = new Object();
    /**
     * startReading starts a new reader only when this field is null or the thread has terminated.
     */
    public volatile Thread readerThread;

    public ProxyCache(Source source, Cache cache) {
        Preconditions.checkNotNull(source);
        this.source = source;
        Preconditions.checkNotNull(cache);
        this.cache = cache;
        this.readErrors = new AtomicInteger();
    }

    public final void publishFullCache() {
        this.percentsAvailable = 100;
        onPercentAvailable(this.percentsAvailable);
    }

    // Subclasses override this to receive progress updates.
    public void onPercentAvailable(int percentsAvailable) {
        throw null;
    }

    /**
     * Any nonzero count throws once, carrying the count, and resets it. For example, two failed
     * reads give "Error reading source 2 times".
     */
    public final void checkReadErrors() throws ProxyCacheException {
        int errors = this.readErrors.get();
        if (errors >= 1) {
            this.readErrors.set(0);
            throw new ProxyCacheException("Error reading source " + errors + " times");
        }
    }

    public final void closeSource() {
        try {
            this.source.close();
        } catch (ProxyCacheException e) {
            onError(new ProxyCacheException("Error closing source " + this.source, e));
        }
    }

    public final boolean isStopped() {
        return Thread.currentThread().isInterrupted() || this.stopped;
    }

    /**
     * Waits until offset + length bytes are cached. For example, with offset 0, length 8192 and
     * 4096 bytes cached, the loop keeps waiting.
     */
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        StringUtils2.assertBuffer(buffer, offset, length);
        while (!this.cache.isCompleted() && this.cache.available() < ((long) length) + offset && !this.stopped) {
            startReading();
            waitForSourceData();
            checkReadErrors();
        }
        int read = this.cache.read(buffer, offset, length);
        // Reports 100 to the subclass when the cache turned out complete but 100 had not yet been
        // published.
        if (this.cache.isCompleted() && this.percentsAvailable != 100) {
            this.percentsAvailable = 100;
            onPercentAvailable(100);
        }
        return read;
    }

    /**
     * synchronized so that two callers cannot each start a reader thread.
     */
    public final synchronized void startReading() throws ProxyCacheException {
        boolean canRead = true;
        // A thread that is new, runnable or waiting counts as reading, so no second thread is
        // started.
        boolean readingInProgress = (this.readerThread == null || this.readerThread.getState() == Thread.State.TERMINATED) ? false : true;
        if (this.stopped || this.cache.isCompleted()) {
            canRead = false;
        }
        if (canRead && !readingInProgress) {
            this.readerThread = new Thread(new SourceReader(), "Source reader for " + this.source);
            this.readerThread.start();
        }
    }

    /**
     * Runs on the reader thread. It resumes from cache.available(), so a restarted reader
     * continues where the cache ends instead of rereading from zero.
     */
    public final void readSource() {
        long sourceLength = -1;
        long offset = 0;
        try {
            offset = this.cache.available();
            this.source.open(offset);
            // A negative length is treated as unknown by updateProgress, so no percentage is
            // reported for it.
            sourceLength = this.source.length();
            byte[] buffer = new byte[8192];
            while (true) {
                int readBytes = this.source.read(buffer);
                if (readBytes != -1) {
                    synchronized (this.writeLock) {
                        // Checked under writeLock, so no chunk is appended after shutdown has
                        // closed the cache.
                        if (isStopped()) {
                            break;
                        }
                        this.cache.append(buffer, readBytes);
                    }
                    offset += (long) readBytes;
                    updateAndNotify(offset, sourceLength);
                } else {
                    // At end of stream the cache is marked complete only if its size matches the
                    // source length, but 100 is published either way.
                    tryComplete();
                    publishFullCache();
                    break;
                }
            }
        } catch (Throwable e) {
            // Nothing is thrown on this thread. The count makes the next checkReadErrors in read
            // throw instead.
            this.readErrors.incrementAndGet();
            onError(e);
        } finally {
            // The finally block wakes waiters even after an error, so read need not sit out its
            // full one-second wait.
            closeSource();
            updateAndNotify(offset, sourceLength);
        }
    }

    public final void updateAndNotify(long cachedBytes, long sourceLength) {
        updateProgress(cachedBytes, sourceLength);
        synchronized (this.dataLock) {
            this.dataLock.notifyAll();
        }
    }

    public void updateProgress(long cachedBytes, long sourceLength) {
        boolean sourceLengthKnown = false;
        // A source length of 0 gives 100. Otherwise the value is cachedBytes / sourceLength * 100,
        // truncated: 4096 of 8192 gives 50, and 8191 of 8192 gives 99.
        int percents = (sourceLength == 0 ? 1 : 0) != 0 ? 100 : (int) ((((float) cachedBytes) / ((float) sourceLength)) * 100.0f);
        boolean percentsChanged = percents != this.percentsAvailable;
        if (sourceLength >= 0) {
            sourceLengthKnown = true;
        }
        if (sourceLengthKnown && percentsChanged) {
            onPercentAvailable(percents);
        }
        // Stored even when not reported, so the next change check compares against the last
        // computed value.
        this.percentsAvailable = percents;
    }

    public final void tryComplete() throws ProxyCacheException {
        synchronized (this.writeLock) {
            // A short read or a stopped proxy leaves the cache incomplete, so later reads can
            // fetch the rest.
            if (!isStopped() && this.cache.available() == this.source.length()) {
                this.cache.complete();
            }
        }
    }

    /**
     * stopped is set under writeLock before the cache closes, so the reader's next check under
     * that lock breaks out instead of appending.
     */
    public void shutdown() {
        synchronized (this.writeLock) {
            LOG.debug("Shutdown proxy for " + this.source);
            try {
                this.stopped = true;
                if (this.readerThread != null) {
                    this.readerThread.interrupt();
                }
                this.cache.close();
            } catch (ProxyCacheException e) {
                onError(e);
            }
        }
    }

    public final void waitForSourceData() throws ProxyCacheException {
        synchronized (this.dataLock) {
            try {
                // The one-second timeout makes read recheck its loop condition even when no notify
                // arrives. An interrupt becomes a ProxyCacheException.
                this.dataLock.wait(1000);
            } catch (InterruptedException e) {
                throw new ProxyCacheException("Waiting source data is interrupted!", e);
            }
        }
    }

    public final void onError(Throwable e) {
        // Interruptions are logged at debug level; anything else is logged as an error with its
        // stack.
        if (e instanceof InterruptedProxyCacheException) {
            LOG.debug("ProxyCache is interrupted");
        } else {
            LOG.error("ProxyCache error", e);
        }
    }

    /**
     * An inner class, so the thread calls readSource on the ProxyCache that created it.
     */
    public class SourceReader implements Runnable {
        public SourceReader() {
        }

        @Override
        public void run() {
            ProxyCache.this.readSource();
        }
    }
}
