/*
 * Removes elements in place from an iterable through its own iterator, dropping or keeping them
 * according to a predicate.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public class IterablesKt extends SubscriptionBase {
    /**
     * An element is removed when the predicate's result equals invert, e.g. with invert false
     * every element testing false goes; returns whether anything was removed, and the iterator
     * must support remove.
     */
    public static final <T> boolean removeMatching(Iterable<? extends T> receiver, UnaryFunction<? super T, Boolean> predicate, boolean invert) {
        boolean removed = false;
        for (Iterator<? extends T> iterator = receiver.iterator(); iterator.hasNext(); ) {
            T element = iterator.next();
            if (predicate.invoke(element) == invert) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * Passing false removes every element the predicate rejects, leaving only matches, in the
     * manner of retainAll.
     */
    public static final <T> boolean retainMatching(Iterable<? extends T> collection, UnaryFunction<? super T, Boolean> predicate) {
        Intrinsics.checkParameterIsNotNull(collection, "$this$retainAll");
        Intrinsics.checkParameterIsNotNull(predicate, "predicate");
        return removeMatching(collection, predicate, false);
    }
}
