package app.core;

import com.ss.android.socialbase.downloader.f.p;

/**
 * Hands out free blocks and takes them back.
 */
public interface ChunkReleaser {

    Block2 obtain() throws p, InterruptedException;

    void release(Block2 block);
}
