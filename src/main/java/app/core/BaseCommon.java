package app.core;

/**
 * Base of CommonBase's facade chain; it adds nothing.
 */
public class BaseCommon {
}
