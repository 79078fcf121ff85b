package app.core;

/**
 * The one OaHelper of the app.
 */
public class OaHelperHolder {
    public static final OaHelper INSTANCE = new OaHelper();

    public static OaHelper getInstance() {
        return INSTANCE;
    }
}
