/*
 * Provides Kotlin-style string helpers for finding a character's last index, optionally ignoring
 * case, and for taking the substring after its last occurrence. substringAfterLast calls the
 * $default overload with mask 6, which replaces startIndex with the last index and ignoreCase with
 * false. The search therefore starts at the end and is case sensitive. lastIndexOf2 uses
 * String.lastIndexOf when it can and otherwise falls back to the backward scan in lastIndexOfAny.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public class StringsUtil extends StringsBase
{
    public static final int lastIndex(CharSequence $this$lastIndex) {
        Intrinsics.checkNotNullParameter($this$lastIndex, "$this$lastIndex");
        // An empty sequence gives -1, so the backward scans below run zero times.
        return $this$lastIndex.length() - 1;
    }

    public static final int lastIndexOf2(CharSequence $this$lastIndexOf, final char c, final int startIndex, final boolean ignoreCase) {
        Intrinsics.checkNotNullParameter($this$lastIndexOf, "$this$lastIndexOf");
        // The fast path needs a case-sensitive search on a real String; a StringBuilder, or
        // ignoreCase true, goes through the character scan instead.
        return (!ignoreCase && $this$lastIndexOf instanceof String) ? ((String)$this$lastIndexOf).lastIndexOf(c, startIndex) : lastIndexOfAny($this$lastIndexOf, new char[] { c }, startIndex, ignoreCase);
    }

    // Bits in mask select the default value for startIndex (0x2) and ignoreCase (0x4)
    public static int lastIndexOf2$default(final CharSequence charSequence, final char c, int startIndex, boolean ignoreCase, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            startIndex = lastIndex(charSequence);
        }
        if ((mask & 0x4) != 0x0) {
            ignoreCase = false;
        }
        return lastIndexOf2(charSequence, c, startIndex, ignoreCase);
    }

    public static final int lastIndexOfAny(CharSequence $this$lastIndexOfAny, final char[] chars, final int startIndex, final boolean ignoreCase) {
        Intrinsics.checkNotNullParameter($this$lastIndexOfAny, "$this$lastIndexOfAny");
        Intrinsics.checkNotNullParameter(chars, "chars");
        if (!ignoreCase && chars.length == 1 && $this$lastIndexOfAny instanceof String) {
            char c = CharArrays.single(chars);
            return ((String)$this$lastIndexOfAny).lastIndexOf(c, startIndex);
        }
        // Clamping startIndex keeps charAt in range: for "abc" with startIndex 10, the scan starts
        // at index 2.
        for (int i = IntRanges.coerceAtMost(startIndex, lastIndex($this$lastIndexOfAny)); i >= 0; i--) {
            final char char1 = $this$lastIndexOfAny.charAt(i);
            boolean found = false;
            for (final char c2 : chars) {
                // Each position is tested against every candidate char, and the comparison honours
                // the ignoreCase flag.
                if (Chars.equals(c2, char1, ignoreCase)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                return i;
            }
        }
        // Returns -1 when no candidate occurs at or before startIndex.
        return -1;
    }

    // Bit 0x2 in mask selects the receiver itself as the default missingDelimiterValue
    public static String substringAfterLast$default(final String s, final char c, String missingDelimiterValue, final int mask, final Object marker) {
        if ((mask & 0x2) != 0x0) {
            missingDelimiterValue = s;
        }
        return substringAfterLast(s, c, missingDelimiterValue);
    }

    public static final String substringAfterLast(String $this$substringAfterLast, final char c, final String missingDelimiterValue) {
        Intrinsics.checkNotNullParameter($this$substringAfterLast, "$this$substringAfterLast");
        Intrinsics.checkNotNullParameter(missingDelimiterValue, "missingDelimiterValue");
        // Mask 6 sets both the 0x2 and 0x4 bits, so the 0 and false passed here are replaced by
        // the defaults.
        final int index = lastIndexOf2$default($this$substringAfterLast, c, 0, false, 6, null);
        if (index != -1) {
            // For "a/b/c" and '/', index is 3 and the result is "c"; a trailing delimiter gives an
            // empty string.
            $this$substringAfterLast = $this$substringAfterLast.substring(index + 1, $this$substringAfterLast.length());
            Intrinsics.checkNotNullExpressionValue($this$substringAfterLast, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        else {
            // Without the delimiter the fallback is returned, and the $default overload can set
            // that fallback to the input itself.
            $this$substringAfterLast = missingDelimiterValue;
        }
        return $this$substringAfterLast;
    }
}
