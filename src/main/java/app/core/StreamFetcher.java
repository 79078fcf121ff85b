/*
 * Makes an input stream rereadable for Glide by buffering it in a pooled
 * RecyclableBufferedInputStream marked at its start. rewindAndGet resets to that mark, and cleanup
 * or release returns the buffer to the array pool.
 */
package app.core;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class StreamFetcher implements DataRewinder<InputStream> {
    // Mark limit of 5 MB so the stream can be rewound
    private static final int MAX_SIZE_BYTES = 5 * 1024 * 1024;

    public final RecyclableBufferedInputStream rewinder;

    public StreamFetcher(InputStream inputStream, ArrayPool arrayPool) {
        rewinder = new RecyclableBufferedInputStream(inputStream, arrayPool);
        // Marking right after wrapping puts the mark at byte 0. If more than the limit is read
        // before a reset, the mark becomes invalid and reset throws.
        rewinder.mark(MAX_SIZE_BYTES);
    }

    @Override
    public void cleanup() {
        // fixMarkLimit shrinks the mark limit to the current buffer size before the buffer goes
        // back to the pool.
        rewinder.fixMarkLimit();
        rewinder.release();
    }

    public void release() {
        rewinder.release();
    }

    @NonNull
    @Override
    public InputStream rewindAndGet() throws IOException {
        rewinder.reset();
        return rewinder;
    }

    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ArrayPool arrayPool;

        public Factory(ArrayPool arrayPool) {
            this.arrayPool = arrayPool;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataRewinder<InputStream> build(@NonNull InputStream data) {
            return new StreamFetcher(data, arrayPool);
        }
    }
}
