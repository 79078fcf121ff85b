package app.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The accessibility services switched on, by which auto-clickers drive the app.
 */
public class ServiceMonitor {
    public static final ServiceMonitor INSTANCE = new ServiceMonitor();
    public Context context;

    public static ServiceMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The enabled services' component names, colon-separated; empty before init or when none.
     */
    public String getServiceInfo() {
        if (context == null) {
            return "";
        }
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return services == null ? "" : services;
    }

    public int getServiceCount() {
        String services = getServiceInfo();
        return TextUtils.isEmpty(services) ? 0 : services.split(":").length;
    }
}
