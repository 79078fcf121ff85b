/*
 * Contract for something that can be stopped and asked whether it has stopped.
 */
package app.core;

public interface Stoppable {
    void stop();

    boolean isStopped();
}
