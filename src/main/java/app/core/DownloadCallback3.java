package app.core;

import android.content.Context;

/**
 * The app's download callback, given to DownloadManager.init: it may supply the dialogs the app
 * download library shows.
 */
public interface DownloadCallback3 {

    /**
     * The builder of a dialog in the app's style, or null for the library's own.
     */
    DialogBuilder createDialogBuilder(Context context);
}
