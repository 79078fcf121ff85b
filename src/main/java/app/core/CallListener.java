/*
 * Defines no-op hooks for each stage of an HTTP call: start, DNS lookup, plain and secure connect,
 * connection acquire and release, request and response headers and byte counts, and end or
 * failure. A subclass overrides only the stages it cares about. NONE ignores every event, and
 * factoryOf wraps a single listener so that every call gets that same listener.
 */
package app.core;

import com.bytedance.sdk.a.b.w;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Receives events over the lifetime of a call. Every callback does nothing unless overridden.
 */
public abstract class CallListener {

    /**
     * An anonymous subclass with no overrides, so every event is dropped; use it where a listener
     * is required but nothing should observe calls.
     */
    public static final CallListener NONE = new CallListener() {
    };

    public interface Factory {
        CallListener create(HttpCall call);
    }

    /**
     * The returned factory ignores its call argument, so events from every call it serves reach
     * the one listener instance passed here.
     */
    public static Factory factoryOf(final CallListener listener) {
        return new Factory() {
            @Override
            public CallListener create(HttpCall call) {
                return listener;
            }
        };
    }

    public void onCallStart(HttpCall call) {
    }

    public void onDnsStart(HttpCall call, String domainName) {
    }

    public void onDnsEnd(HttpCall call, String domainName, List<InetAddress> inetAddressList) {
    }

    public void onConnectStart(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    }

    public void onSecureConnectStart(HttpCall call) {
    }

    public void onSecureConnectEnd(HttpCall call) {
    }

    public void onConnectEnd(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy, w protocol) {
    }

    public void onConnectFailed(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy, w protocol, IOException ioe) {
    }

    public void onConnectionAcquired(HttpCall call, ConnectionHandle connection) {
    }

    public void onRequestHeaders(HttpCall call, RequestHeaders requestHeaders) {
    }

    public void onRequestStart(HttpCall call) {
    }

    public void onRequestBytes(HttpCall call, long byteCount) {
    }

    public void onResponseHeaders(HttpCall call, ResponseInfo responseHeaders) {
    }

    public void onResponseStart(HttpCall call) {
    }

    public void onResponseBytes(HttpCall call, long byteCount) {
    }

    public void onResponseBodyRead(HttpCall call, Request3 request) {
    }

    public void onResponseBodyEnd(HttpCall call, ResponseInfo responseInfo) {
    }

    public void onConnectionReleased(HttpCall call) {
    }

    public void onCallEnd(HttpCall call) {
    }

    public void onFailure(HttpCall call, IOException ioe) {
    }
}
