package app.core;

/**
 * A cache limit (see {@link MaxCountPolicy}).
 */
public abstract class CachePolicy implements EvictionPolicy {
}
