/*
 * Fetches an image and decodes it into a Bitmap with a ResizingDecoder, limited by the given
 * maximum size, scale type and bitmap config. The constructor sets a retry policy, turns off
 * caching, and keeps the listener. Responses are decoded under one lock shared by all instances,
 * and an OutOfMemoryError becomes an error response instead of being thrown. Delivery reads the
 * listener under mLock, so once cancel clears it, later results are dropped.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.bytedance.sdk.adnet.core.Request;

public class ImageRequest2 extends Request<Bitmap> {

    /**
     * Static, so it is shared by every instance and only one decode runs at a time in the process.
     */
    public static final Object sDecodeLock = new Object();
    public final ImageLoader.BitmapDecoder mDecoder;
    public final Object mLock = new Object();

    @GuardedBy("mLock")
    @Nullable
    public NetResponse.Listener<Bitmap> mListener;


    public ImageRequest2(String url,
                         NetResponse.Listener<Bitmap> listener,
                         int maxWidth,
                         int maxHeight,
                         ImageView.ScaleType scaleType,
                         Bitmap.Config decodeConfig) {
        super(0, url, listener);
        setRetryPolicy(
                new RetryPolicy2(
                        1000,
                        2,
                        2f));
        this.mListener = listener;
        this.mDecoder = new ResizingDecoder(
                maxWidth, maxHeight, scaleType, decodeConfig);
        // Responses from these requests are not cached.
        setShouldCache(false);
    }

    public Bitmap decodeBitmap(byte[] data) {
        return mDecoder.decode(data);
    }

    @Override
    public NetResponse<Bitmap> a(NetworkResponse response) {
        // Serialize all decodes on a global lock.
        synchronized (sDecodeLock) {
            try {
                return decodeResponse(response);
            } catch (OutOfMemoryError error) {
                LogUtils.e(
                        "Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return NetResponse.error(
                        new com.bytedance.sdk.adnet.err.e(error, 612));
            }
        }
    }

    public final NetResponse<Bitmap> decodeResponse(NetworkResponse response) {
        Bitmap bitmap = decodeBitmap(response.data);
        // A decoder result of null becomes an error that wraps the raw response; a success carries
        // the cache headers parsed from the same response.
        if (bitmap == null) {
            return NetResponse.error(
                    new com.bytedance.sdk.adnet.err.e(response));
        }
        return NetResponse.success(bitmap, HttpHelper.parseCacheHeaders(response));
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the listener under the same lock that delivery reads it with means a result
        // that arrives after cancel finds null and is dropped.
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    public b getPriority() {
        return b.LOW;
    }

    @Override
    public void a(NetResponse<Bitmap> response) {
        NetResponse.Listener<Bitmap> listener;
        synchronized (mLock) {
            // The listener is copied under the lock and called outside it, so the callback does
            // not run while mLock is held.
            listener = mListener;
        }
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
