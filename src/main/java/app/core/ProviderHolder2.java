/*
 * Exposes one eagerly created, shared ServiceHolder through a static accessor.
 */
package app.core;

public final class ProviderHolder2 {
    public static ServiceHolder instance = new ServiceHolder();

    public static ServiceHolder getInstance() {
        return instance;
    }
}
