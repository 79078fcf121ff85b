package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The OAID of ASUS phones, from their supplementary device-id service.
 */
public class FallbackSender implements OaidProvider3 {
    @Override
    public boolean isSupported(Context context) {
        return TrackerUtils.isPackageInstalled(context, "com.asus.msa.SupplementaryDID");
    }

    @Override
    public OaidResult query(Context context) {
        final OaidResult result = new OaidResult();
        AsusDidClient client = new AsusDidClient(context);
        client.bind(new BinderListener() {
            @Override
            public void onServiceBound(IInterface service) {
                IOaidService ids = (IOaidService) service;
                result.oaid = ids.isSupported() ? ids.getOaid() : null;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        client.unbind();
        return result.oaid == null || result.oaid.isEmpty() ? null : result;
    }
}
