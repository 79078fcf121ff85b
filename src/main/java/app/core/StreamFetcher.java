package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public final class StreamFetcher implements DataFetcher<InputStream> {
    // Mark limit of 5 MB so the stream can be rewound
    private static final int MAX_SIZE_BYTES = 5 * 1024 * 1024;

    public final MarkableInputStream rewinder;

    /**
     * Marks at the first byte, so every getStream() reset returns to the start of the data.
     */
    public StreamFetcher(InputStream inputStream, ArrayPool arrayPool) {
        rewinder = new MarkableInputStream(inputStream, arrayPool);
        rewinder.mark(MAX_SIZE_BYTES);
    }

    @Override
    public void cleanup() {
        rewinder.stopBuffering();
    }

    public void release() {
        rewinder.release();
    }

    @NonNull
    @Override
    public InputStream getStream() throws IOException {
        // Rewinds on every call, so each caller gets the same stream object positioned at its
        // beginning.
        rewinder.reset();
        return rewinder;
    }

    public static final class Factory implements DataFetcher.Factory<InputStream> {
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
        public DataFetcher<InputStream> build(InputStream data) {
            return new StreamFetcher(data, arrayPool);
        }
    }
}
