/*
 * Sink wrapper that stops forwarding once the delegate throws an IOException. The failing call
 * sets hasFailed before handing the exception to onWriteError; after that, close and flush return
 * at once and write discards what it is given.
 */
package app.core;

import java.io.IOException;

public class ErrorSafeSink extends ForwardingSink {
    public boolean hasFailed;

    public ErrorSafeSink(Sink sink) {
        super(sink);
    }

    @Override
    public void close() throws IOException {
        if (this.hasFailed) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            onWriteError(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.hasFailed) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            onWriteError(e);
        }
    }

    public void onWriteError(IOException e) {
        throw null;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (this.hasFailed) {
            // Skipping still drains the source buffer, so callers see the bytes as consumed even
            // though nothing reaches the delegate.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            this.hasFailed = true;
            onWriteError(e);
        }
    }
}
