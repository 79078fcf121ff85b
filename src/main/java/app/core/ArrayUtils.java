package app.core;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    /**
     * A fixed-size list view of the array, written through to it.
     */
    public static <T> List<T> toList(T[] array) {
        return ArraysKt.asList(array);
    }
}
