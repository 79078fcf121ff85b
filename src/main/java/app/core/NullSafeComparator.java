/*
 * Orders nulls first. The same reference, including two nulls, gives 0; a lone null sorts below
 * any value; otherwise a's compareTo decides.
 */
package app.core;

public class NullSafeComparator {
    @SuppressWarnings("unchecked")
    public static final <T extends Comparable<?>> int compareNullable(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
