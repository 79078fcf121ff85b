/*
 * Runs on the loader's executor and passes a successful network response, with its listener's
 * cache key and caller listener, to the loader's success delivery.
 */
package app.core;

public class SuccessTask implements Runnable {
    public final NetResponse response;
    public final ImageResponseListener responseListener;

    public SuccessTask(ImageResponseListener creator, NetResponse fetestResponse) {
        responseListener = creator;
        response = fetestResponse;
    }

    @Override
    public void run() {
        ImageResponseListener imageResponseListener = responseListener;
        imageResponseListener.loader.deliverSuccess(imageResponseListener.cacheKey, response, imageResponseListener.listener);
    }
}
