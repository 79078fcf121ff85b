package app.core;

import kotlin.text.CharsKt;

public final class Chars {
    /**
     * Whether the two chars are the same, ignoring case when asked.
     */
    public static boolean equals(char c, char other, boolean ignoreCase) {
        return CharsKt.equals(c, other, ignoreCase);
    }
}
