/*
 * Builds a one-line description of a file operation in the form file -> other: reason, leaving out
 * each part whose argument is null.
 */
package app.core;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileMessagesKt {
    public static final String describe(File $this$describe, File other, String reason) {
        return buildDescription($this$describe, other, reason);
    }

    public static final String buildDescription(final File file, File other, String reason) {
        // For a.txt, b.txt and "exists" the result is "a.txt -> b.txt: exists"; with both extras
        // null it is just "a.txt".
        final StringBuilder sb = new StringBuilder(file.toString());
        if (other != null) {
            sb.append(" -> " + other);
        }
        if (reason != null) {
            sb.append(": " + reason);
        }
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "sb.toString()");
        return description;
    }
}
