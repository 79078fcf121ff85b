package app.core;

import com.danikula.videocache.ProxyCacheException;

/**
 * A stream of bytes that a {@link ProxyCache} copies into its {@link Cache}.
 */
public interface Source {
    /** Opens the source at offset bytes from its start. */
    void open(long offset) throws ProxyCacheException;

    /** The whole length, or a negative number when it is unknown. */
    long length() throws ProxyCacheException;

    /** Reads into buffer; returns the count read, or -1 at the end. */
    int read(byte[] buffer) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
