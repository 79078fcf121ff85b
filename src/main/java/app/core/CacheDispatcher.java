package app.core;

import com.bytedance.sdk.adnet.core.Request;

import java.util.concurrent.BlockingQueue;

/**
 * Answers requests from the cache where it holds a fresh entry; the others go on to the network
 * queue (a stale entry is still shown first).
 */
public class CacheDispatcher extends Thread {
    public final BlockingQueue<Request<?>> cacheQueue;
    public final BlockingQueue<Request<?>> networkQueue;
    public final Storage cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Storage cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            try {
                process(cacheQueue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }

    public void process(Request<?> request) throws InterruptedException {
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }
        Storage.Entry entry = cache.get(request.getCacheKey());
        if (entry == null || entry.isExpired()) {
            request.setCacheEntry(entry);
            networkQueue.put(request);
            return;
        }
        NetResponse<?> response = request.a(new NetworkResponse(entry.status, entry.body, false, 0, entry.items));
        response.fromCache = true;
        if (entry.isStale()) {
            request.setCacheEntry(entry);
            networkQueue.put(request);
        }
        delivery.postResponse(request, response);
    }
}
