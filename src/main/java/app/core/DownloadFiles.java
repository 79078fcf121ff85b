package app.core;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded files are kept: one file per url in the app's cache folder.
 */
public class DownloadFiles {
    public static File fileFor(Context context, String url) {
        return new File(context.getCacheDir(), "download_" + Integer.toHexString(url.hashCode()));
    }
}
