package app.core;

import android.content.Context;

import java.io.File;

public final class PendingDirs {
    /** Where crash data waits to be handled at the next start. */
    public static File resolve(Context context) {
        return new File(context.getFilesDir(), "npth/pending");
    }
}
