/*
 * Static SDK settings: a fixed version and channel string, and a debug switch that gates
 * logError's stack traces.
 */
package app.core;

public final class SdkConfig {

    public static String getVersion() {
        return "1.2.8.14.cf769ba8";
    }

    /**
     * Mutable at runtime. When false, logError prints nothing.
     */
    public static boolean debug = false;

    public static String getChannel() {
        return "AD_AND";
    }


    public static void logDebug(String msg) {
    }

    public static void logInfo(String msg) {
    }

    /**
     * Any exception raised while printing the stack trace is swallowed.
     */
    public static void logError(Throwable e) {
        try {
            if(debug){
                e.printStackTrace();
            }
        } catch (Exception unused) {
        }
    }
}
