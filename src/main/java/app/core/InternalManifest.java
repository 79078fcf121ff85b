package app.core;

/**
 * Supertype of DefaultDownloadService (and through it LauncherExtraTask); the tree gives it no
 * members.
 */
public class InternalManifest {
}
