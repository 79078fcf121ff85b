package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes image bytes no larger than maxWidth x maxHeight (0 for no limit), keeping the image's
 * aspect ratio except for FIT_XY.
 */
public class ResizingDecoder implements ImageLoader.BitmapDecoder {
    public final int maxWidth;
    public final int maxHeight;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;

    public ResizingDecoder(int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
        this.config = config;
    }

    @Override
    public Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        if (maxWidth == 0 && maxHeight == 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int targetWidth = maxWidth == 0 ? width : maxWidth;
        int targetHeight = maxHeight == 0 ? height : maxHeight;
        if (scaleType != ImageView.ScaleType.FIT_XY && width > 0 && height > 0) {
            double ratio = Math.min((double) targetWidth / width, (double) targetHeight / height);
            targetWidth = (int) (width * ratio);
            targetHeight = (int) (height * ratio);
        }
        int sample = 1;
        while (sample * 2 <= Math.min((double) width / Math.max(1, targetWidth), (double) height / Math.max(1, targetHeight))) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap != null && targetWidth > 0 && targetHeight > 0 && (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
