/*
 * Lazily creates one default and one alternative Provider with double-checked locking; the
 * volatile fields make a fully built instance visible to threads that skip the lock.
 */
package app.core;

public class ProviderHolder {

    public static volatile Provider defaultProvider;
    public static volatile Provider altProvider;

    /**
     * alt selects the RemoteDownloadManager slot, otherwise the DefaultProvider slot; both slots
     * share the class lock.
     */
    public static Provider getProvider(boolean alt) {
        if (alt) {
            if (altProvider == null) {
                synchronized (ProviderHolder.class) {
                    if (altProvider == null) {
                        altProvider = new RemoteDownloadManager();
                    }
                }
            }
            return altProvider;
        }
        if (defaultProvider == null) {
            synchronized (ProviderHolder.class) {
                if (defaultProvider == null) {
                    defaultProvider = new DefaultProvider();
                }
            }
        }
        return defaultProvider;
    }
}
