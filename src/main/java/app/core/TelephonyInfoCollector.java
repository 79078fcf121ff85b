/*
 * Adds carrier name, MCC/MNC and a udid to a JSON parameter object using TelephonyManager. Returns
 * false when the service is unavailable or a lookup throws.
 */
package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

public class TelephonyInfoCollector extends BaseParamCollector {
    public final Context context;
    public final AppLogConfig config;

    public TelephonyInfoCollector(Context context, AppLogConfig config) {
        super(true, false);
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean addTelephonyFields(JSONObject params) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }

        try {
            ConfigProvider.put(params, "carrier", telephonyManager.getNetworkOperatorName());
            // getNetworkOperator returns MCC and MNC joined as one string, e.g. "310" and "260"
            // give "310260".
            ConfigProvider.put(params, "mcc_mnc", telephonyManager.getNetworkOperator());
            // Only in debug mode is the device identifier read from telephony; otherwise the
            // install id is sent under the same key.
            ConfigProvider.put(params, "udid", config.isDebugMode() ? DeviceIdReader.readDeviceId(telephonyManager) : config.getInstallId());
            return true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
    }
}
