/*
 * Helpers for Kotlin's Result held as a plain Object. createFailure wraps a non-null Throwable in
 * Result.Failure, and throwOnFailure rethrows the stored exception, checked or not, while letting
 * any other value pass.
 */
package app.core;

import kotlin.Result;

public final class ResultKt {
    public static final void throwOnFailure(Object $this$throwOnFailure) {
        if (($this$throwOnFailure instanceof Result.Failure)) {
            // Generic erasure makes the cast in sneakyThrow a no-op, so the original Throwable
            // propagates unchanged.
            throw ResultKt.<RuntimeException>sneakyThrow(((Result.Failure) $this$throwOnFailure).exception);
        }
    }

    public static final Object createFailure(Throwable exception) {
        NullChecks.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
