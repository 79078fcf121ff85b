package app.core;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableTarget extends DrawableResource<GifDrawable> implements Initializable {

    public GifDrawableTarget(GifDrawable view) {
        super(view);
    }

    @Override
    public void recycle() {
        drawable.stop();
        drawable.OooOO0O();
    }

    @Override
    @NonNull
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return drawable.OooO();
    }

    @Override
    public void initialize() {
        // prepareToDraw lets the bitmap be uploaded before its first draw.
        drawable.OooO0o0().prepareToDraw();
    }
}
