/*
 * Glide model loader that passes each model through unchanged as its own data. The fetcher hands
 * the model straight to the callback, and the factory returns the shared loader.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public class EmptyModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One unchecked instance serves every model type, because the loader keeps no state tied to
     * the type.
     */
    public static final EmptyModelLoader<?> INSTANCE = new EmptyModelLoader<>();

    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public EmptyModelLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> EmptyModelLoader<T> getInstance() {
        return (EmptyModelLoader<T>) INSTANCE;
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                                               @NonNull Options options) {
        // The cache key wraps the model itself, so cache identity follows the model's equals and
        // hashCode.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model.
        return true;
    }

    /**
     * Holds the model and returns it as the loaded data, with no I/O.
     */
    public static class DataFetcher<Model> implements com.bumptech.glide.load.data.DataFetcher<Model> {
        public final Model model;

        public DataFetcher(Model model) {
            this.model = model;
        }

        /**
         * No resources are acquired, so there is nothing to release.
         */
        @Override
        public void cleanup() {

        }

        /**
         * loadData finishes synchronously, so nothing is in flight to stop.
         */
        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Class<Model> getDataClass() {
            // Uses the model's runtime class, so a generic model reports its erased class.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void loadData(@NonNull Priority priority,
                                 @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Model> callback) {
            // Delivers the data synchronously, on the caller's thread.
            callback.onDataReady(model);
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final Factory<?> INSTANCE = new Factory<>();

        @SuppressWarnings("unchecked")
        public static <T> Factory<T> getInstance() {
            return (Factory<T>) INSTANCE;
        }

        @SuppressWarnings("WeakerAccess")
        @Deprecated
        public Factory() {
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Ignores multiFactory, because the loader delegates to no other loader.
            return EmptyModelLoader.getInstance();
        }
    }
}
