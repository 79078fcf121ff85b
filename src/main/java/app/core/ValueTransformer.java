/*
 * Callback that transforms or accepts request holders. Its shared Instances singleton, a factory
 * type for ValueTransformer, is exposed as KEY.
 */
package app.core;

public interface ValueTransformer extends BaseCallbacks.Callback {

    Instances KEY = Instances.INSTANCE;

    <T> RequestHolder<T> transform(RequestHolder<? super T> requestHolder);

    void accept(RequestHolder<?> requestHolder);

    final class Instances implements BaseCallbacks.Factory<ValueTransformer> {

        public static final Instances INSTANCE = new Instances();
    }
}
