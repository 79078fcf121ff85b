package app.core;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.util.concurrent.BlockingQueue;

/**
 * Sends requests over the network, keeps cacheable answers and delivers the result.
 */
public class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request<?>> queue;
    public final HttpStack network;
    public final Storage cache;
    public final ResponseDelivery delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, HttpStack network, Storage cache, ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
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
                process(queue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }

    public void process(Request<?> request) {
        if (request.isCanceled()) {
            request.finish("network-discard-cancelled");
            return;
        }
        try {
            NetworkResponse networkResponse = network.performRequest(request);
            if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                request.finish("not-modified");
                return;
            }
            NetResponse<?> response = request.a(networkResponse);
            if (request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            delivery.postResponse(request, response);
        } catch (VAdError e) {
            delivery.postError(request, e);
        } catch (Exception e) {
            delivery.postError(request, new VAdError(e));
        }
    }
}
