package app.core;

import kotlin.ranges.LongProgression;

/**
 * The long values from start towards endInclusive by step: kotlin's {@link LongProgression}.
 */
public class LongProgressionBase extends LongProgression {
    public LongProgressionBase(long start, long endInclusive, long step) {
        super(start, endInclusive, step);
    }
}
