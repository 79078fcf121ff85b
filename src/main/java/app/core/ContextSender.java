package app.core;

import android.content.Context;

/**
 * The OAID of Xiaomi phones, from the system's id provider class.
 */
public class ContextSender implements OaidProvider3 {
    public static final String PROVIDER = "com.android.id.impl.IdProviderImpl";
    public final Context context;

    public ContextSender(Context context) {
        this.context = context;
    }

    public static boolean isAvailable() {
        try {
            Class.forName(PROVIDER);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return isAvailable();
    }

    @Override
    public OaidResult query(Context context) {
        try {
            Class<?> provider = Class.forName(PROVIDER);
            Object oaid = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), context);
            if (oaid == null) {
                return null;
            }
            OaidResult result = new OaidResult();
            result.oaid = oaid.toString();
            return result;
        } catch (Throwable t) {
            return null;
        }
    }
}
