// Stand-in for the Pangle SDK's network request (com.bytedance.sdk.adnet.core.Request), which no registry
// serves: a request of the volley-like stack in app.core (RequestQueue, its dispatchers and HttpStack),
// which a subclass parses (a(NetworkResponse)) and delivers (a(NetResponse)).
package com.bytedance.sdk.adnet.core;

import com.bytedance.sdk.adnet.err.VAdError;

import java.util.Collections;
import java.util.Map;

import app.core.NetResponse;
import app.core.NetworkResponse;
import app.core.RequestQueue;
import app.core.RetryPolicy2;
import app.core.Storage;

public abstract class Request<T> implements Comparable<Request<T>> {
    /** Priority: higher runs first. */
    public enum b {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public final int method;
    public String url;
    public NetResponse.Listener<T> listener;
    public RetryPolicy2 retryPolicy = new RetryPolicy2();
    public boolean shouldCache = true;
    public volatile boolean canceled;
    public boolean responseDelivered;
    public Integer sequence;
    public RequestQueue requestQueue;
    public Storage.Entry cacheEntry;
    public long startTime;

    public Request(int method, String url, NetResponse.Listener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    /** The response body read as T, or the error why it cannot be. */
    public abstract NetResponse<T> a(NetworkResponse response);

    /** Hands a successful response to the listener. */
    public abstract void a(NetResponse<T> response);

    public void deliverError(VAdError error) {
        NetResponse.Listener<T> l = listener;
        if (l != null) {
            l.onFailure(NetResponse.<T>error(error));
        }
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCacheKey() {
        return method == 0 ? url : method + "-" + url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** The body to send, or null for none. */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public b getPriority() {
        return b.NORMAL;
    }

    public Request<T> setRetryPolicy(RetryPolicy2 retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy2 getRetryPolicy() {
        return retryPolicy;
    }

    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void addMarker(String tag) {
    }

    public void setCacheEntry(Storage.Entry entry) {
        cacheEntry = entry;
    }

    public Storage.Entry getCacheEntry() {
        return cacheEntry;
    }

    public void markDelivered() {
        responseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return responseDelivered;
    }

    /** Sends this request on queue. */
    public Request<T> build(RequestQueue queue) {
        return queue.add(this);
    }

    /** Done: leaves its queue. */
    public void finish(String tag) {
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        b left = getPriority();
        b right = other.getPriority();
        return left == right ? sequence - other.sequence : right.ordinal() - left.ordinal();
    }
}
