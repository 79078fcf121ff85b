/*
 * Loads images into views and preloads bitmaps with Glide. load2 picks a path by Android version.
 * From Android 10 (Q) on, it turns the url into a content Uri and delegates to loadUri. On older
 * versions it loads the string from resolveUrl directly. Both paths apply the placeholder, the
 * error image and a fixed size. preload runs against the application context and reports the
 * outcome through PreloadCallback with the original url.
 */
package app.core;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends ImageLoader2 {

    @Override
    public void load2(Activity activity, ImageView view, String url, @DrawableRes int placeHolderResID, @DrawableRes int errorImageResID, int width, int height, LoadCallback loadCallback) {
        // Only the pre-Q path uses this value. The Q path passes the raw url to FileProviderHelper
        // instead.
        String signatureKey = resolveUrl(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = FileProviderHelper.getContentUri(activity, url);
            loadUri(activity, view, uri, placeHolderResID, errorImageResID, width, height, loadCallback);
            return;
        }
        // asBitmap decodes to a Bitmap, so an animated source shows only its first frame. override
        // asks Glide to decode at width by height pixels rather than at the view's measured size.
        Glide.with(activity)
                .asBitmap()
                .load(signatureKey)
                .placeholder(placeHolderResID)
                .error(errorImageResID)
                .override(width, height)
                .listener(new SafeRequestListener<String, Bitmap>() {
                })
                .into(view);
    }

    @Override
    public void preload(Context context, String url, PreloadCallback preloadCallback) {
        String signatureKey = resolveUrl(url);
        // The application context ties the request to the app's lifetime, so it is not cancelled
        // when an activity stops.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(signatureKey)
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The callback receives the original url, not the resolved key, so callers
                        // can match results to what they asked for.
                        preloadCallback.onLoaded(url, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failure is reported with the original url, and the error drawable is
                        // not passed on.
                        preloadCallback.onFailed(url);
                    }
                });
    }

    public void loadUri(Activity activity, ImageView view, Uri uri,
                        int placeHolderResID, int errorResID, int width, int height,
                        final LoadCallback loadCallback) {
        // Loading with the activity lets Glide cancel the request when that activity is destroyed.
        Glide.with(activity)
                .asBitmap()
                .load(uri)
                .placeholder(placeHolderResID)
                .error(errorResID)
                .override(width, height)
                .listener(new SafeRequestListener<Uri, Bitmap>() {
                })
                .into(view);
    }
}
