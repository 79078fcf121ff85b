package app.core;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Decodes bitmaps from file descriptors by delegating to the downsampler; requires API 21.
 */
@RequiresApi(21)
public final class FileDescriptorBitmapDecoder implements SourceDecoder<ParcelFileDescriptor, Bitmap> {
    public final BitmapDownsampler downsampler;

    public FileDescriptorBitmapDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull LoadOptions options) {
        // Options are not consulted; the downsampler alone decides whether a descriptor can be
        // decoded.
        return this.downsampler.canDecode(source);
    }

    @Override
    @Nullable
    public DecodedResource<Bitmap> decode(@NonNull ParcelFileDescriptor source, int width, int height, @NonNull LoadOptions options) throws IOException {
        // May return null, as the annotation allows.
        return this.downsampler.decode(source, width, height, options);
    }
}
