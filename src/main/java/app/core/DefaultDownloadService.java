/*
 * Adds no members of its own; all behavior comes from InternalManifest.
 */
package app.core;

public class DefaultDownloadService extends InternalManifest{



}
