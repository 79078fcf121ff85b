package app.core;

/**
 * Glide's model loader factory for the loaders of this package; they hold nothing to tear down.
 */
public interface ModelLoaderFactory<T, Y> extends com.bumptech.glide.load.model.ModelLoaderFactory<T, Y> {

    @Override
    default void teardown() {
    }
}
