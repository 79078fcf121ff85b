package app.core;

import android.content.Context;

/**
 * EventReporter's start, off the main thread: takes the security SDK's token id and writes the
 * report to the sink. The code becomes 200 with a token and 202 without one.
 */
public class InitTask2 implements Runnable {
    public final Context context;
    public final LogSink sink;

    public InitTask2(Context context, LogSink sink) {
        this.context = context;
        this.sink = sink;
    }

    @Override
    public void run() {
        String tokenId = com.pgl.sys.ces.a.meta(303, context, null);
        EventReporter.tokenId = tokenId == null ? "" : tokenId;
        EventReporter.code = EventReporter.tokenId.isEmpty() ? 202 : 200;
        if (sink != null) {
            sink.write(EventReporter.encodePayload());
        }
    }
}
