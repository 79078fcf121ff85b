package app.core;

/**
 * An element of an animation that a key path can name.
 */
public interface NamedItem {
    String getName();
}
