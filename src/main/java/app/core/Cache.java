package app.core;

import com.danikula.videocache.ProxyCacheException;

/**
 * Bytes of a {@link Source} kept so far; complete once the whole source is in.
 */
public interface Cache {
    long available() throws ProxyCacheException;

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void append(byte[] data, int length) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    void complete() throws ProxyCacheException;

    boolean isCompleted();
}
