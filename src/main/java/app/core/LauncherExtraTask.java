/*
 * Subclass of DefaultDownloadService that adds nothing to it.
 */
package app.core;

public class LauncherExtraTask extends DefaultDownloadService {
}
