/*
 * Lets Glide reread a file descriptor from the start. rewindAndGet seeks the descriptor back to
 * offset 0 and returns the same descriptor, and the Factory builds one rewinder per descriptor for
 * Glide's rewinder registry.
 */
package app.core;

import com.bumptech.glide.load.data.DataRewinder;

import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

public final class ParcelFileDescriptorFetcher implements DataRewinder<ParcelFileDescriptor> {
    public final Rewinder rewinder;

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    public ParcelFileDescriptorFetcher(ParcelFileDescriptor parcelFileDescriptor) {
        rewinder = new Rewinder(parcelFileDescriptor);
    }

    /**
     * Seeking relies on android.system.Os, which exists from API 21 on; this reports whether the
     * running device qualifies.
     */
    public static boolean isSupported() {
        return VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP;
    }

    @NonNull
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    @Override
    public ParcelFileDescriptor rewindAndGet() throws IOException {
        return rewinder.rewind();
    }

    @Override
    public void cleanup() {

    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    public static final class Rewinder {
        public final ParcelFileDescriptor descriptor;

        public Rewinder(ParcelFileDescriptor parcelFileDescriptor) {
            descriptor = parcelFileDescriptor;
        }

        public ParcelFileDescriptor rewind() throws IOException {
            try {
                // Seeks to position 0 relative to the file start. A failing seek, such as on a
                // pipe, is wrapped in an IOException so Glide sees an ordinary I/O error.
                Os.lseek(descriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
            } catch (ErrnoException errnoException) {
                throw new IOException(errnoException);
            }
            return descriptor;
        }
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    public static final class Factory implements DataRewinder.Factory<ParcelFileDescriptor> {
        @NonNull
        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }

        @NonNull
        @Override
        public DataRewinder<ParcelFileDescriptor> build(@NonNull ParcelFileDescriptor parcelFileDescriptor) {
            return new ParcelFileDescriptorFetcher(parcelFileDescriptor);
        }
    }
}
