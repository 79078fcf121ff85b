package app.core;

/**
 * Extended by ExtraTaskCallback; the tree gives it no members.
 */
public interface TaskCallable {
}
