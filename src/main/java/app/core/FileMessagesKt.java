package app.core;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileMessagesKt {
    public static final String describe(File $this$describe, File other, String reason) {
        return buildDescription($this$describe, other, reason);
    }

    public static final String buildDescription(final File file, File file2, String reason) {
        // Builds "file -> other: reason", e.g. "a.txt -> b.txt: exists"; a null other or reason
        // drops that part.
        final StringBuilder sb = new StringBuilder(file.toString());
        if (file2 != null) {
            sb.append(" -> " + file2);
        }
        if (reason != null) {
            sb.append(": " + reason);
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }
}
