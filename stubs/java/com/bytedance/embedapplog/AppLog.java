// Stand-in for the RangersAppLog SDK's AppLog (com.bytedance.embedapplog.AppLog), which no registry
// serves. Nothing is uploaded: the v3 events it is given are kept in memory, "encryption" keeps the
// bytes as they are, and no app param provider is set.
package com.bytedance.embedapplog;

import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLog {
    /** Each v3 event kept, in the order given: its name and a copy of its params. */
    public static final List<android.util.Pair<String, Bundle>> eventsV3 = Collections.synchronizedList(new ArrayList<>());

    public static void onEventV3(String event, Bundle params) {
        eventsV3.add(new android.util.Pair<>(event, params == null ? new Bundle() : new Bundle(params)));
    }

    /** There is no uploader to hand the kept events to. */
    public static void flush() {
    }

    /** Percentage of uploads that succeeded: none was made. */
    public static int getSuccRate() {
        return 0;
    }

    /** No app param provider was set. */
    public static IAppParam getIAppParam() {
        return null;
    }

    public static byte[] toEncryptByte(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
