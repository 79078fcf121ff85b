/*
 * Rejects a null initializer through Kotlin's parameter check, then wraps it in a LazyImpl
 * returned as a TypedCallback.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class LazyKt {
    public static final <T> TypedCallback<T> lazy(ResultSupplier<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new LazyImpl<>(initializer, null, 2, null);
    }
}
