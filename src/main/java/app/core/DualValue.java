/*
 * Mutable pair of two values of one type; set overwrites first and second and returns this, so one
 * instance can be refilled on every call.
 */
package app.core;

import androidx.annotation.RestrictTo;

public class DualValue<T> {
    public T first;
    public T second;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public DualValue<T> set(float leftMargin, float topMargin, T first, T second, float ratio, float startValue, float endValue) {
        this.first = first;
        this.second = second;
        return this;
    }
}
