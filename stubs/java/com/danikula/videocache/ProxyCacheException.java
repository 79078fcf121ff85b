// Stand-in for the AndroidVideoCache library's exception (com.danikula.videocache.ProxyCacheException),
// which no registry serves.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
