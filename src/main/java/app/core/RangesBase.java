package app.core;

/**
 * Base of the IntRanges facade; it adds nothing.
 */
public class RangesBase {
}
