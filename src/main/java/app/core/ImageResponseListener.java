/*
 * Receives the network outcome for one image request and moves it off the calling thread: success
 * and failure each become a task on the loader's cached thread pool, which then calls the loader's
 * matching delivery method.
 */
package app.core;

import android.graphics.Bitmap;

public class ImageResponseListener implements NetResponse.Listener<Bitmap> {
    public final String cacheKey;
    public final ImageLoader.ImageListener listener;
    public final ImageLoader loader;

    public ImageResponseListener(ImageLoader creator, String key, ImageLoader.ImageListener fetestListener) {
        loader = creator;
        cacheKey = key;
        listener = fetestListener;
    }

    @Override
    public void onSuccess(NetResponse<Bitmap> response) {
        ImageLoader.getExecutor(loader).execute(new SuccessTask(this, response));
    }

    @Override
    public void onFailure(NetResponse<Bitmap> response) {
        ImageLoader.getExecutor(loader).execute(new ErrorTask(this, response));
    }
}
