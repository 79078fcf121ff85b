/*
 * Kotlin-style list helpers: listOf wraps a non-empty varargs array as a list, and an empty call
 * returns the single shared EmptyList instance.
 */
package app.core;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public class ListsKt extends ListUtils {
    public static final <T> List<T> listOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArraysUtilKt.asList(elements) : emptyList();
    }

    public static final <T> List<T> emptyList() {
        return EmptyList.INSTANCE;
    }

    /**
     * Throws every time it is called and never returns normally.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
