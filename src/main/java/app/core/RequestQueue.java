/*
 * Queues network requests for worker threads. add rewrites the URL, assigns a sequence number,
 * records the request as active, and puts it on the cache queue or directly on the network queue.
 * start creates a CacheDispatcher given both priority queues, plus a fixed number of
 * NetworkDispatcher threads given the network queue; all of them share the cache storage and the
 * response delivery. finish drops a request from the active set and notifies the finished and
 * event listeners. The listener lists and the active set are each guarded by synchronizing on
 * themselves.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.core.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    public final List<RequestEventListener> requestListeners;
    public final List<RequestFinishedListener> finishedListeners;
    public final Storage cache;
    public CacheDispatcher cacheDispatcher;
    public final Set<Request<?>> activeRequests;
    public final PriorityBlockingQueue<Request<?>> cacheQueue;
    public final ResponseDelivery delivery;
    public final NetworkDispatcher[] dispatchers;
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public final HttpStack network;
    public final AtomicInteger sequenceGenerator;

    public interface RequestEventListener {
        void onRequestEvent(Request<?> request, int event);
    }

    @Deprecated
    public interface RequestFinishedListener<T> {
        void onRequestFinished(Request<T> request);
    }

    /**
     * Defaults to four network dispatcher threads.
     */
    public RequestQueue(Storage storage, HttpStack httpStack) {
        this(storage, httpStack, 4);
    }

    public RequestQueue(Storage storage, HttpStack httpStack, int threadPoolSize) {
        // The default delivery is built on a Handler bound to the main looper.
        this(storage, httpStack, threadPoolSize, new HandlerDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(Storage storage, HttpStack httpStack, int threadPoolSize, ResponseDelivery responseDelivery) {
        this.sequenceGenerator = new AtomicInteger();
        this.activeRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.finishedListeners = new ArrayList();
        this.requestListeners = new ArrayList();
        this.cache = storage;
        this.network = httpStack;
        // Only the array is sized here. No dispatcher thread exists until start runs.
        this.dispatchers = new NetworkDispatcher[threadPoolSize];
        this.delivery = responseDelivery;
    }

    public <T> Request<T> add(Request<T> request) {
        // The URL is rewritten first, so the rewritten URL is the one that gets tracked and
        // queued.
        rewriteUrl(request);
        request.setStartTime();
        request.setRequestQueue(this);
        synchronized (this.activeRequests) {
            this.activeRequests.add(request);
        }
        // Numbers come from an atomic counter whose first value is 1, so concurrent adds get
        // distinct values.
        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");
        sendRequestEvent(request, 0);
        // Requests that opt out of caching skip the cache dispatcher entirely.
        if (!request.shouldCache()) {
            this.networkQueue.add(request);
            return request;
        }
        this.cacheQueue.add(request);
        return request;
    }

    public void start() {
        // Any dispatchers from an earlier start are asked to quit before their replacements are
        // created.
        stop();
        CacheDispatcher cacheDispatcher = new CacheDispatcher(this.cacheQueue, this.networkQueue, this.cache, this.delivery);
        this.cacheDispatcher = cacheDispatcher;
        cacheDispatcher.setName("tt_pangle_thread_CacheDispatcher");
        this.cacheDispatcher.start();
        for (int i = 0; i < this.dispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(this.networkQueue, this.network, this.cache, this.delivery);
            networkDispatcher.setName("tt_pangle_thread_NetworkDispatcher" + i);
            this.dispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    public void sendRequestEvent(Request<?> request, int event) {
        // Listeners run while the list lock is held, so registering from another thread waits
        // until iteration ends.
        synchronized (this.requestListeners) {
            Iterator<RequestEventListener> it = this.requestListeners.iterator();
            while (it.hasNext()) {
                it.next().onRequestEvent(request, event);
            }
        }
    }

    public void stop() {
        // Slots that are still null, for example before the first start, are skipped.
        CacheDispatcher cacheDispatcher = this.cacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        for (NetworkDispatcher networkDispatcher : this.dispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit();
            }
        }
    }

    public int getSequenceNumber() {
        return this.sequenceGenerator.incrementAndGet();
    }

    public <T> void rewriteUrl(Request<T> request) {
        if (request != null && !TextUtils.isEmpty(request.getUrl())) {
            String url = request.getUrl();
            // The rewriter is optional. With none set, or when it returns an empty result, the
            // original URL stays.
            String rewritten = FileUtils2.getUrlRewriter() != null ? FileUtils2.getUrlRewriter().rewrite(url) : null;
            if (!TextUtils.isEmpty(rewritten)) {
                request.setUrl(rewritten);
            }
        }
    }

    public <T> void finish(Request<T> request) {
        synchronized (this.activeRequests) {
            this.activeRequests.remove(request);
        }
        synchronized (this.finishedListeners) {
            for (RequestFinishedListener requestFinishedListener : this.finishedListeners) {
                requestFinishedListener.onRequestFinished(request);
            }
        }
        // Event 5 is sent after the finished listeners run, just as add sends event 0.
        sendRequestEvent(request, 5);
    }
}
