package app.core;

import kotlin.collections.ArraysKt;

public final class CharArrays {
    /**
     * The only char of the array; throws when it holds none or more than one.
     */
    public static char single(char[] chars) {
        return ArraysKt.single(chars);
    }
}
