package app.core;

import android.content.Context;

/**
 * The OAID of nubia phones, from their identity provider.
 */
public class OsSender implements OaidProvider3 {
    @Override
    public boolean isSupported(Context context) {
        return OaidProvider2.getInstance(context).isSupported();
    }

    @Override
    public OaidResult query(Context context) {
        String oaid = OaidProvider2.getInstance(context).getOaid();
        if (oaid == null || oaid.isEmpty()) {
            return null;
        }
        OaidResult result = new OaidResult();
        result.oaid = oaid;
        return result;
    }
}
