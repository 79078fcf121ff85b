package app.core;

import androidx.annotation.Nullable;

/**
 * Predicate that decides whether an object, possibly null, matches.
 */
public interface ObjectMatcher {
    boolean matches(@Nullable Object item);
}
