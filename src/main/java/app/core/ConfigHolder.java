/*
 * Builds one RootViewCollector on a ViewTreeTraverser and returns it as a ViewDataCollector.
 */
package app.core;

public class ConfigHolder {
    public final RootViewCollector provider = new RootViewCollector(new ViewTreeTraverser());

    public ViewDataCollector getProvider() {
        return this.provider;
    }
}
