/*
 * Glide resource wrapping a GifDrawable. It stops the animation before freeing frames, reports the
 * drawable's byte size, and prepares the first frame for drawing.
 */
package app.core;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableTarget extends DrawableResource<GifDrawable> implements Initializable {

    public GifDrawableTarget(GifDrawable view) {
        super(view);
    }

    @Override
    public void recycle() {
        // Animation stops before its frames are released.
        drawable.stop();
        drawable.recycle();
    }

    @Override
    @NonNull
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }

    @Override
    public void initialize() {
        // Called before use, so the first frame is ready before its first draw.
        drawable.getFirstFrame().prepareToDraw();
    }
}
