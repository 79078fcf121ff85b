package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * The OAID of Huawei phones, which the HMS core keeps in the global settings; the result also
 * carries the HMS core's version.
 */
public class OaidSource2 implements OaidProvider3 {
    public static final String HMS = "com.huawei.hwid";

    @Override
    public boolean isSupported(Context context) {
        return TrackerUtils.isPackageInstalled(context, HMS);
    }

    @Override
    public OaidResult query(Context context) {
        try {
            String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
            if (oaid == null || oaid.isEmpty()) {
                return null;
            }
            ExtendedOaidResult result = new ExtendedOaidResult();
            result.oaid = oaid;
            result.limitTracking = "1".equals(Settings.Global.getString(context.getContentResolver(), "pps_track_limit"));
            PackageInfo info = context.getPackageManager().getPackageInfo(HMS, 0);
            result.extraId = (long) info.versionCode;
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    public static class ExtendedOaidResult extends OaidResult {
        public Long extraId;
    }
}
