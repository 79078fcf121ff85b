/*
 * Source of Block2 values; acquire never returns null and may be interrupted.
 */
package app.core;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.f.p;

public interface SyncFetcher {

    @NonNull
    Block2 acquire() throws p, InterruptedException;
}
