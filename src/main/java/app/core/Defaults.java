/*
 * Holds one shared DefaultValues instance, created once when the class loads.
 */
package app.core;

public final class Defaults {
    public static final DefaultValues defaults = new DefaultValues((byte) 0);
}
