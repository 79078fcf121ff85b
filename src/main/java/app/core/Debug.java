/*
 * Logging hook whose log method discards every message it receives.
 */
package app.core;

public class Debug {

    public final static void log(String msg) {
    }

}
