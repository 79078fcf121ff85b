/*
 * Defines the contract for an OkHttp response cache that looks up, stores, updates and removes
 * responses by request, and records cache statistics through trackResponse and
 * trackConditionalCacheHit.
 */
package app.core;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.CacheStrategy;

public interface HttpResponseCache {
    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy stats);

    void remove(Request request) throws IOException;

    Response get(Request request) throws IOException;

    CacheRequest put(Response response) throws IOException;

    void update(Response response, Response networkResponse);
}
