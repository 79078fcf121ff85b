/*
 * Receiver for decoded HTTP/2 frames (headers, data, push promises and settings), each tagged with
 * its stream id. EMPTY returns true from every boolean method and ignores settings.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.Header;

public interface ResponseCallback {

    boolean onHeaders(int streamId, List<Header> headerBlock);

    boolean onData(int streamId, ByteStreamSource in, int byteCount,
                   boolean inFinished) throws IOException;

    boolean onPushPromise(int streamId, List<Header> requestHeaderBlock,
                         boolean inFinished);

    void onSettings(int streamId, com.bytedance.sdk.a.b.a.e.b settings);

    /** Accepts every stream and discards incoming data. */
    ResponseCallback EMPTY = new ResponseCallback() {
        @Override public boolean onHeaders(int streamId, List<Header> headerBlock) {
            return true;
        }

        @Override public boolean onData(int streamId, ByteStreamSource in, int byteCount,
                                     boolean inFinished) throws IOException {
            // Skips exactly byteCount bytes so the source is left positioned after this frame's
            // payload even though nothing is kept.
            in.skip(byteCount);
            return true;
        }

        @Override public boolean onPushPromise(int streamId, List<Header> requestHeaderBlock,
                                               boolean inFinished) {
            return true;
        }

        @Override public void onSettings(int streamId, com.bytedance.sdk.a.b.a.e.b settings) {
        }
    };
}
