/*
 * Handles a throwable, or reports an uncaught one with its time and thread.
 */
package app.core;

public interface CrashHandler {
    boolean handle(Throwable e);

    void onUncaught(long time, Thread thread, Throwable throwable);
}
