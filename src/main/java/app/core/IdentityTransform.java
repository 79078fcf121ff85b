package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

@SuppressWarnings("rawtypes")
public final class IdentityTransform<T> implements Transformation2<T> {

    public static final Transformation2<?> INSTANCE = new IdentityTransform();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransform<T> getInstance() {
        return (IdentityTransform<T>) INSTANCE;
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outputWidth, int outputHeight) {
        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
    }
}
