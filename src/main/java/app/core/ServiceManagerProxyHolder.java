package app.core;

/**
 * The one ServiceManagerProxy of the app.
 */
public class ServiceManagerProxyHolder {
    public static final ServiceManagerProxy INSTANCE = new ServiceManagerProxy((byte) 0);

    public static ServiceManagerProxy getInstance() {
        return INSTANCE;
    }
}
