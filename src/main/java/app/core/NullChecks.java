package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    /**
     * Throws a NullPointerException naming the parameter when value is null.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
