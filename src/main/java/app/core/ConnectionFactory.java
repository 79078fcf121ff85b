package app.core;

import android.net.Uri;

/**
 * Gives the content Uri of a downloaded file, to open or install it.
 */
public interface ConnectionFactory {

    default Uri resolveUri(String savePath, String name) {
        return null;
    }
}
