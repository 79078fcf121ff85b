package app.core;

import android.content.Context;

/**
 * The OAID of vivo phones, from their id provider.
 */
public class ManufacturerSender implements OaidProvider3 {
    @Override
    public boolean isSupported(Context context) {
        return VivoIdProvider.getInstance(context).isSupported();
    }

    @Override
    public OaidResult query(Context context) {
        String oaid = VivoIdProvider.getInstance(context).getOaid();
        if (oaid == null || oaid.isEmpty()) {
            return null;
        }
        OaidResult result = new OaidResult();
        result.oaid = oaid;
        return result;
    }
}
