// Stand-in for the AndroidVideoCache library's exception for an interrupted read
// (com.danikula.videocache.InterruptedProxyCacheException), which no registry serves.
package com.danikula.videocache;

public class InterruptedProxyCacheException extends ProxyCacheException {
    public InterruptedProxyCacheException(String message) {
        super(message);
    }
}
