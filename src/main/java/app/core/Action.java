/*
 * A single no-argument callback that an implementer runs through execute().
 */
package app.core;

public interface Action {
    void execute();
}
