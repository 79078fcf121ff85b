package app.core;

import android.content.Context;

/**
 * The OAID from the MSA SDK of the phone makers' alliance, where one is present.
 */
public class DefaultSender implements OaidProvider3 {
    @Override
    public boolean isSupported(Context context) {
        return OaidHelper.isSupported();
    }

    @Override
    public OaidResult query(Context context) {
        String oaid = OaidHelper.getOaid(context);
        if (oaid == null || oaid.isEmpty()) {
            return null;
        }
        OaidResult result = new OaidResult();
        result.oaid = oaid;
        return result;
    }
}
