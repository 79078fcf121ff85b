/*
 * Glide model loader that serves video thumbnails for media-store video URIs as an InputStream. It
 * builds a thumbnail fetcher only when the requested size is thumbnail-sized per MediaStoreUtil
 * and the TARGET_FRAME option resolves to -1. Otherwise buildLoadData returns null, so Glide can
 * use another registered loader. Factory creates a new loader on each build call.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public UriStreamLoader(Context context) {
        // Holding the application context means the loader does not keep an Activity reachable.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height) && this.isNoLimit(options)) {
            // The URI alone is the cache key, so requests for the same URI at different sizes
            // share it.
            return new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(this.context, model));
        } else {
            return null;
        }
    }

    public final boolean isNoLimit(Options options) {
        // A null value gives false; any frame other than -1 also gives false.
        Long timeout = options.get(VideoDecoder.TARGET_FRAME);
        return timeout != null && timeout == -1;
    }

    /**
     * Keeps the context as given, and each built loader converts it to the application context.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(this.context);
        }
    }
}
