/*
 * Marker type for download tasks that adds no members beyond Annotated.
 */
package app.core;

public interface DownloadTaskBase extends Annotated {

}
