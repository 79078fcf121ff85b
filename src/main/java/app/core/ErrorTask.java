/*
 * Runs on the loader's executor and passes a failed network response, with the cache key held by
 * its listener, to the loader's error delivery.
 */
package app.core;

public class ErrorTask implements Runnable {
    public final NetResponse response;
    public final ImageResponseListener responseListener;

    public ErrorTask(ImageResponseListener creator, NetResponse fetestResponse) {
        responseListener = creator;
        response = fetestResponse;
    }

    @Override
    public void run() {
        ImageResponseListener imageResponseListener = responseListener;
        imageResponseListener.loader.deliverError(imageResponseListener.cacheKey, response);
    }
}
