package app.core;

/**
 * Supertype of PlaceholderArcDrawable; the tree gives it no members.
 */
public class AbstractTaskBase {
}
