package app.core;

import android.graphics.Bitmap;

/**
 * The size and config of bitmaps to allocate ahead of use; equal types share one key.
 */
public final class PreFillType {
    public final int width;
    public final int height;
    public final Bitmap.Config config;

    public PreFillType(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap.Config getConfig() {
        return config;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PreFillType)) {
            return false;
        }
        PreFillType other = (PreFillType) o;
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        return (31 * width + height) * 31 + config.hashCode();
    }
}
