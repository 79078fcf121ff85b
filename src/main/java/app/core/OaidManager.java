package app.core;

import android.content.Context;

/**
 * The one heytap open-id binding of the app; the OAID is its id of kind "OUID".
 */
public class OaidManager {
    public static final OaidManager INSTANCE = new OaidManager();
    public final OpenIdHelper helper = new OpenIdHelper();

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public void bind(Context context, BinderListener listener) {
        helper.bind(context, listener);
    }

    public void unbind(Context context) {
        helper.unbind(context);
    }

    public boolean isSupported() {
        return helper.isAvailable();
    }

    public String getOaid() {
        return helper.context == null ? "" : helper.getIdForApp(helper.context, "OUID");
    }
}
