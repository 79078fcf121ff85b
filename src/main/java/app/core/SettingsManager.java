package app.core;

/**
 * Starts the OAID lookup for a registered callback.
 */
public class SettingsManager {
    public static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void register(OaidCallback callback) {
        OaHelper.getInstance().init(callback.context, callback);
    }
}
