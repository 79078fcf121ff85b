package app.core;

/**
 * A parsed piece of a shape layer's content.
 */
public interface ShapeItem {
}
