/*
 * Periodic task that posts the session header as JSON and, on success, stores the device, install
 * and ssid values from the reply. The next report is due 6 or 12 hours after the last one,
 * depending on the network status. The report state held by ConfigProvider chooses one of three
 * retry-delay tables. reportSession returns the result of updateIds, or false when there is no
 * header or no response.
 */
package app.core;

import android.content.Context;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSessionTask extends ReportTask {

    /**
     * Used for report state 2: eight delays in ms, that is 1 min three times, 2 min three times,
     * then 3 min twice.
     */
    public static final long[] retryDelaysFast = new long[]{
            60000, 60000, 60000,
            120000, 120000, 120000,
            180000, 180000
    };

    /**
     * Used for report state 1 and for any unknown state: 3, 6 and 9 minutes, each twice.
     */
    public static final long[] retryDelaysSlow = new long[]{
            180000, 180000,
            360000, 360000,
            540000, 540000
    };

    /**
     * Used for report state 0: 10 s, 20 s, 1 min, 3 min and 9 min, each twice.
     */
    public static final long[] retryDelaysDefault = new long[]{
            10000, 10000,
            20000, 20000,
            60000, 60000,
            180000, 180000,
            540000, 540000
    };

    public ConfigProvider session;
    public NetworkStatus network;

    public ReportSessionTask(Context paramContext, ConfigProvider paramSession, NetworkStatus networkStatus) {
        super(paramContext);
        session = paramSession;
        network = networkStatus;
    }

    @Override
    public String getTag() {
        return "r";
    }

    @Override
    public long getNextReportTime() {
        // 21600000 ms is 6 h and 43200000 ms is 12 h; for example, a last report at 1000000 with
        // the short interval gives 22600000.
        return session.getLastReportTime() + (network.useShortInterval() ? 21600000L : 43200000L);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long[] getRetryIntervals() {
        int status = session.getReportState();
        switch (status) {
            case 0:
                return retryDelaysDefault;
            case 1:
                return retryDelaysSlow;
            case 2:
                return retryDelaysFast;
            default:
                // An unexpected state is logged and then treated like state 1.
                ErrorLogger.logError(null);
                return retryDelaysSlow;
        }
    }

    @Override
    public boolean reportSession() throws JSONException {
        JSONObject request = new JSONObject();
        JSONObject header = session.getHeader();
        // With no header nothing is sent and the report counts as failed.
        if (header == null) {
            ErrorLogger.logError(null);
            return false;
        }
        request.put("magic_tag", "ss_app_log");
        request.put("header", header);
        request.put("_gen_time", System.currentTimeMillis());
        // The header is fetched from the session a second time here rather than reusing the header
        // variable.
        String url = RequestBuilder.buildUrl(context, session.getHeader(), AbTestManager.getInstance().getConfig(), true,
                AppLog.getIAppParam());
        JSONObject response = AbTestManager.postJson(url, request);
        if (response != null) {
            // Missing fields become empty strings, and updateIds decides whether the report counts
            // as successful.
            String deviceId = response.optString("device_id", "");
            String installId = response.optString("install_id", "");
            String sessionId = response.optString("ssid", "");
            return session.updateIds(response, deviceId, installId, sessionId);
        }
        return false;
    }
}
