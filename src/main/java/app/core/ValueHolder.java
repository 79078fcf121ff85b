/*
 * Holds a nullable value and one reusable DualValue. update loads its arguments into that pair and
 * returns getValue(pair), which in this class yields the stored value.
 */
package app.core;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueHolder<T> {
    public final DualValue<T> pair = new DualValue<>();

    @Nullable
    public T value = null;

    public ValueHolder(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public T getValue(DualValue<T> pair) {
        return this.value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setListener(@Nullable RequestListener<?,?> listener) { }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public final T update(float captureTime, float testTime, T leftMargin, T topMargin, float ratio, float startValue, float endValue) {
        T value;
        DualValue<T> pair = this.pair;
        pair.set(captureTime, testTime, leftMargin, topMargin, ratio, startValue, endValue);
        value = getValue(pair);
        return value;
    }
}
