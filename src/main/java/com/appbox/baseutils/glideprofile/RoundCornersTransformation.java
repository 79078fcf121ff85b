package com.appbox.baseutils.glideprofile;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners that the corner type names, with the radius in pixels, and leaves the others
 * square.
 */
public class RoundCornersTransformation extends BitmapTransformation {
    public static final String ID = "com.appbox.baseutils.glideprofile.RoundCornersTransformation";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    public final int radius;
    public final CornerType cornerType;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        boolean top = cornerType == CornerType.ALL || cornerType == CornerType.TOP;
        boolean bottom = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM;
        boolean left = cornerType == CornerType.ALL || cornerType == CornerType.LEFT;
        boolean right = cornerType == CornerType.ALL || cornerType == CornerType.RIGHT;
        return TransformationUtils.roundedCorners(pool, toTransform,
                top || left ? radius : 0, top || right ? radius : 0,
                bottom || right ? radius : 0, bottom || left ? radius : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation && radius == ((RoundCornersTransformation) o).radius
                && cornerType == ((RoundCornersTransformation) o).cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
