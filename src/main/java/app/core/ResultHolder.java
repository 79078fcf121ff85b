package app.core;

/**
 * A function type whose result is R: another name for {@link Function}.
 */
public interface ResultHolder<R> extends Function<R> {
}
