/*
 * A Glide Transformation that returns every resource unchanged, shared as one untyped instance.
 * Because it adds nothing to the disk cache key, images passed through it cache under the same key
 * as untransformed ones.
 */
package app.core;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

@SuppressWarnings("rawtypes")
public final class IdentityTransform<T> implements Transformation<T> {

    public static final Transformation<?> INSTANCE = new IdentityTransform();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransform<T> getInstance() {
        // One instance serves every T because transform never looks inside the resource.
        return (IdentityTransform<T>) INSTANCE;
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outputWidth, int outputHeight) {
        return resource;
    }

    /**
     * Writes nothing into the digest, so the cache key stays as it would be without this
     * transformation.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
