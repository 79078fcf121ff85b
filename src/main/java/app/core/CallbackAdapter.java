package app.core;

/**
 * Supertype of AbstractDownloadTask; the tree gives it no members.
 */
public class CallbackAdapter {
}
