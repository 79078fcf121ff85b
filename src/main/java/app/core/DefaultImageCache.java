package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Keeps decoded images and their bytes in memory, up to an eighth of the app's memory, the least
 * recently used going first.
 */
public class DefaultImageCache implements ImageLoader.ImageCache {
    public static final byte[] NONE = new byte[0];

    public final LruCache<String, Object[]> cache = new LruCache<String, Object[]>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Object[] value) {
            Bitmap bitmap = (Bitmap) value[0];
            return (bitmap == null ? 0 : bitmap.getByteCount()) + ((byte[]) value[1]).length + 1;
        }
    };

    /** Null: the loader's own key is used. */
    @Override
    public String createKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return null;
    }

    @Override
    public Bitmap getBitmap(String key) {
        Object[] value = cache.get(key);
        return value == null ? null : (Bitmap) value[0];
    }

    @Override
    public byte[] getBytes(String key) {
        Object[] value = cache.get(key);
        return value == null ? NONE : (byte[]) value[1];
    }

    @Override
    public void put(String key, Bitmap bitmap, byte[] data) {
        cache.put(key, new Object[]{bitmap, data == null ? NONE : data});
    }
}
