/*
 * Declares a bitmap pool: bitmaps are fetched or created by size and config, returned with put,
 * and the pool shrinks through the size multiplier, clear or trimMemory.
 */
package app.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    long getCurrentSize();

    @NonNull
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void setSizeMultiplier(float sizeMultiplier);

    void clear();

    void trimMemory(int level);

    @NonNull
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

}
