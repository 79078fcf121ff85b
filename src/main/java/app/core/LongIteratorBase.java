package app.core;

import kotlin.collections.LongIterator;

/**
 * An iterator over long values without boxing them: kotlin's {@link LongIterator}.
 */
public abstract class LongIteratorBase extends LongIterator {
}
