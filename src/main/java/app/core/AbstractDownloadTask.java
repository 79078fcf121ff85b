/*
 * Abstract base that declares nothing beyond what CallbackAdapter already provides.
 */
package app.core;

public abstract class AbstractDownloadTask extends CallbackAdapter {
}
