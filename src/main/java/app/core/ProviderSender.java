package app.core;

import android.content.Context;

/**
 * The OAID of OPPO-family phones, from the heytap open-id service.
 */
public class ProviderSender implements OaidProvider3 {

    public static boolean isAvailable() {
        return RomUtils.isOppo();
    }

    @Override
    public boolean isSupported(Context context) {
        return OpenIdHelper.isSupported(context);
    }

    @Override
    public OaidResult query(Context context) {
        OaidManager manager = OaidManager.getInstance();
        manager.bind(context, new BinderListener() {
            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        });
        String oaid = manager.getOaid();
        manager.unbind(context);
        if (oaid.isEmpty()) {
            return null;
        }
        OaidResult result = new OaidResult();
        result.oaid = oaid;
        return result;
    }
}
