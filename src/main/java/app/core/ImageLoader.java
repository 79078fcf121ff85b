/*
 * Loads bitmaps by url: cache hits are served at once, and concurrent misses for the same cache
 * key share one network request. loadAsync runs loadBitmap on a cached thread pool. loadBitmap
 * posts onStart to the main thread, checks the cache, and then either posts the cached result or
 * queues a request and records it in inFlight. When the network answers, ImageResponseListener's
 * task calls deliverSuccess or deliverError, which move the container from inFlight to
 * delayedRequests. They then post a delayed main-thread delivery that notifies every joined
 * listener, followed by onFinish.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.adnet.core.Request;
import com.bytedance.sdk.adnet.err.VAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    public final RequestQueue requestQueue;
    public final Handler mainHandler;
    /**
     * Runs loadBitmap off the caller's thread, and also runs the success and error tasks that
     * ImageResponseListener submits through getExecutor.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final ImageCache cache;
    /**
     * Milliseconds between a request finishing and its listeners being called; during this window
     * new loads for the key still join through delayedRequests.
     */
    public int deliveryDelayMs = 50;
    /**
     * Both maps are keyed by cache key and touched from executor threads and the main thread,
     * hence the synchronized wrappers. A key sits in inFlight from queueing until its response
     * arrives, then in delayedRequests until delivery begins.
     */
    public final Map<String, ImageContainer> inFlight = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, ImageContainer> delayedRequests = Collections.synchronizedMap(new HashMap<>());

    public ImageLoader(RequestQueue creator, ImageCache fetestCache) {
        mainHandler = new Handler(Looper.getMainLooper());
        requestQueue = creator;
        // A null cache falls back to DefaultImageCache, so cache is never null after construction.
        cache = fetestCache == null ? new DefaultImageCache() : fetestCache;
    }

    public static ExecutorService getExecutor(ImageLoader loader) {
        return loader.executor;
    }

    /**
     * Width and height 0 go into both the cache key and the request unchanged.
     */
    public void load(String url, ImageListener fetestListener) {
        loadWithSize(url, fetestListener, 0, 0);
    }

    public void loadWithSize(String url, ImageListener fetestListener, int fileWidth, int height) {
        // No custom decoder is given, so the request's own decodeBitmap is used.
        loadAsync(url, fetestListener, null, fileWidth, height, ImageView.ScaleType.CENTER_INSIDE);
    }

    public void loadAsync(final String url, final ImageListener fetestListener, final BitmapDecoder decoder, final int fileWidth, final int height, final ImageView.ScaleType scaleType) {
        // Only queues work; the caller returns at once, and listener callbacks come later on the
        // main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadBitmap(url, fetestListener, decoder, fileWidth, height, scaleType);
            }
        });
    }

    public final void loadBitmap(final String url, final ImageListener fetestListener, BitmapDecoder decoder, int fileWidth, int fileHeight, ImageView.ScaleType scaleType) {
        // onStart is posted to the main handler before any result is posted to it, so onStart runs
        // first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fetestListener.onStart();
            }
        });

        // Size and scale type are part of the key, so the same url at two sizes gives two separate
        // cache entries and requests.
        final String cacheKey = createCacheKey(url, fileWidth, fileHeight, scaleType);
        Bitmap cacheBmp = cache.getBitmap(cacheKey);
        // getBytes must return a non-null array, since its length is read directly; a hit is
        // either a bitmap or non-empty bytes.
        byte[] cacheBye = cache.getBytes(cacheKey);
        if (cacheBmp == null && cacheBye.length <= 0) {
            // Starts with empty data and no bitmap; scheduleDelivery fills both in once the
            // request finishes.
            ImageResult result = new ImageResult(new byte[0], null, url, cacheKey, fetestListener);
            // Join a request for the same key that is still running or waiting for delivery
            synchronized (inFlight) {
                ImageContainer container = inFlight.get(cacheKey);
                if (container == null) {
                    // Checking delayedRequests as well lets a load that arrives during the
                    // delivery delay share the finished response.
                    container = delayedRequests.get(cacheKey);
                }
                if (container != null) {
                    container.addResult(result);
                    return;
                }
                Request<Bitmap> newReq = makeRequest(url, fileWidth, fileHeight, scaleType, cacheKey, decoder, fetestListener);
                // inFlight.remove in the delivery methods locks this same map, so a fast response
                // waits until the put below is done and finds the container.
                requestQueue.add(newReq);
                inFlight.put(cacheKey, new ImageContainer(newReq, result));
            }
        } else {
            final ImageResult imageResult = new ImageResult(cache.getBytes(cacheKey), cacheBmp, url, null, null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // true marks a cache hit; network results arrive through scheduleDelivery with
                    // false.
                    fetestListener.onResponse(imageResult, true);
                    fetestListener.onFinish();
                }
            });
        }
    }

    public Request<Bitmap> makeRequest(String url, int fileWidth, int fileHeight, ImageView.ScaleType scaleType, String cacheKey, final BitmapDecoder decoder, final ImageListener listener) {
        // Wraps the caller's listener so the network outcome returns to this loader under
        // cacheKey; ARGB_4444 is passed as the bitmap config.
        return new ImageRequest2(url, new ImageResponseListener(this, cacheKey, listener), fileWidth, fileHeight, scaleType, Bitmap.Config.ARGB_4444) {
            @Override
            public Bitmap decodeBitmap(byte[] bytes) {
                // A caller-supplied decoder replaces the default decoding entirely.
                if (decoder != null) {
                    return decoder.decode(bytes);
                }
                return super.decodeBitmap(bytes);
            }
        };
    }

    public void deliverError(String cacheKey, NetResponse<Bitmap> fetestError) {
        // Only the first outcome for a key finds a container; an outcome for a key no longer in
        // inFlight is dropped.
        ImageContainer container = inFlight.remove(cacheKey);
        if (container != null) {
            // A non-null error here is what makes scheduleDelivery call onFailure instead of
            // onResponse.
            container.setError(fetestError.error);
            container.setResponse(fetestError);
            scheduleDelivery(cacheKey, container);
        }
    }

    public void deliverSuccess(String cacheKey, NetResponse<Bitmap> response, ImageListener listener) {
        // Raw bytes are cached only when a cache entry exists and the listener's shouldDecode
        // accepts its body; otherwise an empty array is stored.
        byte[] bts = (response.cacheEntry == null || !listener.shouldDecode(response.cacheEntry.body)) ? new byte[0] : response.cacheEntry.body;
        // Caching before the remove means a later load either still joins the container or finds a
        // cache hit.
        cache.put(cacheKey, response.result, bts);
        ImageContainer container = inFlight.remove(cacheKey);
        if (container != null) {
            container.setBitmap(response.result);
            container.setResponse(response);
            scheduleDelivery(cacheKey, container);
        }
    }

    // Hands the finished request to all waiting listeners on the main thread after a short delay
    public final void scheduleDelivery(final String cacheKey, ImageContainer imgContainer) {
        this.delayedRequests.put(cacheKey, imgContainer);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Removed before delivery, even when no container was found, so the key never
                // stays blocked and no load can join once delivery has begun.
                ImageContainer container;
                // Locking inFlight makes this remove atomic with loadBitmap's lookup of both maps,
                // so a load either joins before this point or starts its own request.
                synchronized (inFlight) {
                    container = delayedRequests.remove(cacheKey);
                }
                if (container != null) {
                    // Once the key is removed above, no load can reach this container, so the list
                    // no longer grows while it is iterated.
                    for (ImageResult result : container.getResults()) {
                        if (result.getListener() == null) {
                            continue;
                        }

                        if (container.getError() == null) {
                            // Each listener gets the cache entry's body, or an empty array when
                            // there is none, regardless of what shouldDecode chose for the cache.
                            result.setData(container.getResponse().cacheEntry == null ? new byte[0] : container.getResponse().cacheEntry.body);
                            result.setBitmap(container.getBitmap());
                            result.getListener().onResponse(result, false);
                        } else {
                            // The whole response is passed, not only the stored error.
                            result.getListener().onFailure(container.getResponse());
                        }
                        result.getListener().onFinish();
                    }
                }
            }
        };
        mainHandler.postDelayed(runnable, deliveryDelayMs);
    }

    // Uses the cache's own key if it supplies one, otherwise builds a key from size, scale type and url
    public final String createCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        // A null or empty key from the cache selects the built-in format below.
        String key = cache.createKey(url, maxWidth, maxHeight, scaleType);
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        // For url "a.png", width 100, height 50 and a scale type of ordinal 3, the key is
        // "#W100#H50#S3a.png"; the capacity is only an initial size.
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth).append("#H").append(maxHeight).append("#S").append(scaleType.ordinal()).append(url).toString();
    }

    public static class ImageContainer {
        public Bitmap bitmap;
        public VAdError error;
        public final List<ImageResult> results;
        public NetResponse<Bitmap> response;

        public ImageContainer(Request<?> request, ImageResult imgView) {
            // Synchronized because joins add results on executor threads while delivery reads them
            // on the main thread.
            results = Collections.synchronizedList(new ArrayList<>());
            // The container starts with the result of the load that queued the request.
            results.add(imgView);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Bitmap setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return bitmap;
        }

        public List<ImageResult> getResults() {
            return results;
        }

        public VAdError getError() {
            return this.error;
        }

        public void addResult(ImageResult imageResult) {
            results.add(imageResult);
        }

        public void setError(VAdError error) {
            this.error = error;
        }

        public void setResponse(NetResponse<Bitmap> response) {
            this.response = response;
        }

        public NetResponse<Bitmap> getResponse() {
            return response;
        }
    }

    public static class ImageResult {
        public final ImageListener listener;
        public byte[] data;
        public Bitmap bitmap;

        public ImageResult(byte[] data, Bitmap bitmap, String url, String cacheKey, ImageListener listener) {
            this.data = data;
            this.bitmap = bitmap;
            this.listener = listener;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Static form of the instance setBitmap below; both return the bitmap they store.
         */
        public static Bitmap setBitmap(ImageResult result, Bitmap bitmap) {
            result.bitmap = bitmap;
            return bitmap;
        }

        public Bitmap setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return bitmap;
        }

        public byte[] setData(byte[] data) {
            this.data = data;
            return data;
        }

        public ImageListener getListener() {
            return listener;
        }
    }

    /**
     * Given to loadAsync; when present, it decodes the downloaded bytes in place of the request's
     * default decoding.
     */
    public interface BitmapDecoder {
        Bitmap decode(byte[] bts);
    }

    /**
     * createKey may return null or empty to use the loader's own key format; getBytes is expected
     * to return an empty array rather than null on a miss.
     */
    public interface ImageCache {
        String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType);

        Bitmap getBitmap(String key);

        byte[] getBytes(String key);

        void put(String key, Bitmap bitmap, byte[] data);
    }

    /**
     * Every callback from the loader is posted to the main thread; shouldDecode decides whether
     * the raw response bytes go into the cache.
     */
    public interface ImageListener extends NetResponse.Listener<Bitmap> {
        void onStart();

        void onResponse(ImageResult result, boolean async);

        void onFinish();

        boolean shouldDecode(byte[] bts);
    }
}
