/*
 * Holds static reporting state and builds a Base64-encoded JSON payload carrying os, a fixed
 * version string, token_id and the current status code. init() records the first context it
 * receives, returns at once when the code is already 102, 202 or 200, and otherwise stores the
 * token, sets the code to 102 and starts a background thread running InitTask2.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

public class EventReporter {

    public static boolean initialized;
    public static Context appContext;
    public static String token = "";
    public static String tokenId = "";
    /**
     * Starts at 504; init() sets it to 102, and a value of 102, 202 or 200 blocks a second start.
     */
    public static int code = 504;

    public static String encodePayload() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("os", "Android");
            payload.put("version", "1.0.5");
            // When no tokenId is stored, the value comes from a library call, and any throwable
            // from that call leaves token_id empty.
            if (tokenId != null && tokenId.length() > 0) {
                payload.put("token_id", tokenId);
            } else {
                try {
                    payload.put("token_id", com.pgl.sys.ces.a.meta(303, appContext, null));
                } catch (Throwable th) {
                    payload.put("token_id", "");
                }
            }
            payload.put("code", code);
            // NO_WRAP keeps the encoded text on a single line.
            return Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
        } catch (Throwable th) {
            Debug.log("Call onEvent Error");
        }
        // An empty string signals that building the payload failed.
        return "";
    }

    public static void init(final Context context, String tk, final LogSink sink) {
        // Only the first context is kept; later calls never replace it.
        if (appContext == null) {
            appContext = context;
        }
        if (code == 102 || code == 202 || code == 200) {
            return;
        }
        System.currentTimeMillis();
        token = tk;
        code = 102;

        // The work runs on a new named thread, so init() returns without waiting for it.
        Thread thread2 = new Thread(new InitTask2(context, sink));
        thread2.setName("CZL-3");
        thread2.start();
    }

}
