package app.core;

/**
 * How many connections a request's download uses.
 */
public interface DownloadWriteHandler extends LocalCounter {
}
