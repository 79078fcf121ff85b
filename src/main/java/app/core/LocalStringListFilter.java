package app.core;

/**
 * Offers a download's possible output paths to the handler; false when none may be used.
 */
public interface LocalStringListFilter {

    boolean accept(StringListHandler handler);
}
