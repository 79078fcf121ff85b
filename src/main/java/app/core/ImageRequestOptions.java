/*
 * Glide request options with static factories. Each factory starts from fresh default options and
 * applies a single setting, so a call site can write placeholderOf(id) and chain further settings
 * on the returned instance.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {

    @NonNull
    @CheckResult
    public static ImageRequestOptions signatureOf(@NonNull Key signature) {
        // Glide includes the signature in the cache key, so changing it makes earlier cached
        // results miss.
        return new ImageRequestOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds and picks which video frame is decoded, e.g. 1500000 gives
        // the frame at 1.5 seconds.
        return new ImageRequestOptions().frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions placeholderOf(@DrawableRes int id) {
        return new ImageRequestOptions().placeholder(id);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        // Controls how a source larger than the target size is scaled down while decoding.
        return new ImageRequestOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> bitmapTransformation) {
        return new ImageRequestOptions().transform(bitmapTransformation);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        // Sets the resource class the request decodes into, e.g. Bitmap.class.
        return new ImageRequestOptions().decode(resourceClass);
    }
}
