/*
 * Writes downloaded blocks into a segment's temp file and keeps the segment's offset in step with
 * the bytes written. The constructor opens the sink at the offset the segment has already reached,
 * so a resumed download continues from there. It then builds a ChainProcessor over the chunk pool,
 * with this writer as its owner. After that, flush, finish and close act only on the sink.
 */
package app.core;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.IOException;

public class DownloadWriter implements BlockOwner {

    public final BlockOwner delegate;

    public final Segment taskConfig;
    public final FileSink output;

    public DownloadWriter(DownloadInfo downloadInfo, ChunkPool pool, Segment config)
            throws BaseException {
        this.taskConfig = config;

        this.output = createOutputStream(downloadInfo, config);

        delegate = new ChainProcessor(pool, this);
    }

    public BlockOwner getDelegate() {
        return delegate;
    }

    @Override
    public void write(@NonNull Block2 block2) throws IOException {
        // Only the first count bytes of the block's buffer are written. The offset advances only
        // after the write succeeds, so a failed write leaves it unchanged; for example, offset
        // 1000 with count 4096 becomes 5096.
        output.write(block2.data, 0, block2.count);
        taskConfig.advanceOffset(block2.count);
    }

    public final FileSink createOutputStream(DownloadInfo downloadInfo, Segment config) throws BaseException {
        FileSink tempOutput = DeviceUtils.openFileSink(downloadInfo.getTempPath(),
                downloadInfo.getTempName(), DownloadSettings.getByTaskId(downloadInfo.getId()).getInt("flush_buffer_size_byte", -1));
        try {
            // If seeking fails, the sink is closed so it does not leak, and the IOException is
            // wrapped as BaseException code 1054.
            tempOutput.seek(config.getCurrentOffset());
            return tempOutput;
        } catch (IOException e) {
            DeviceUtils.closeQuietly(tempOutput);
            throw new BaseException(1054, e);
        }
    }

    public void flush() throws IOException {
        output.flush();
    }

    public void close() {
        DeviceUtils.closeQuietly(output);
    }

    public void finish() throws IOException {
        // Calls sync, not just flush, so finishing asks the sink to commit its data.
        output.sync();
    }

    public Segment getConfig() {
        return taskConfig;
    }
}
