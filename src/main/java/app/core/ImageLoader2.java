package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * The image loader of the chat screens: one instance, set with setImageLoader (Glide's by
 * default), serves the static displayImage and load.
 */
public abstract class ImageLoader2 {
    public static ImageLoader2 imageLoader;

    public abstract void load2(Activity activity, ImageView view, String url, @DrawableRes int placeHolderResID,
                               @DrawableRes int errorImageResID, int width, int height, LoadCallback loadCallback);

    public abstract void preload(Context context, String url, PreloadCallback preloadCallback);

    /**
     * A path on this device becomes a file Uri; any other url stays as it is.
     */
    public String resolveUrl(String url) {
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }

    public static void setImageLoader(ImageLoader2 loader) {
        imageLoader = loader;
    }

    public static ImageLoader2 getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        return imageLoader;
    }

    public static void displayImage(Activity activity, ImageView view, String url, @DrawableRes int placeHolderResID,
                                    @DrawableRes int errorImageResID, int width, int height, LoadCallback loadCallback) {
        getImageLoader().load2(activity, view, url, placeHolderResID, errorImageResID, width, height, loadCallback);
    }

    public static void load(Context context, String url, PreloadCallback preloadCallback) {
        getImageLoader().preload(context, url, preloadCallback);
    }

    /**
     * Handed along with a request to show an image in a view.
     */
    public interface LoadCallback {
    }

    public interface PreloadCallback {
        void onLoaded(String url, Bitmap bitmap);

        void onFailed(String url);
    }
}
