/*
 * Holds one Settings2 created at class load and shared by every caller of getSharedInstance.
 */
package app.core;

public final class Singletons {

    public final static Settings2 sharedInstance = new Settings2();

    public static Settings2 getSharedInstance() {
        return sharedInstance;
    }
}
