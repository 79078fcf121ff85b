/*
 * Wraps a byte array as a Glide resource, so raw bytes can travel through Glide's resource
 * pipeline, where the reported size is the array length and recycling does nothing.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import androidx.annotation.NonNull;

public class ByteArrayHolder implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayHolder(@NonNull byte[] data) {
        // Fails right away on a null array, so get and getSize can dereference data without
        // checks.
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() { }

    @Override
    @NonNull
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }
}
