/*
 * Abstract base holding a fixed name and a mutable, initially null Runnable callback.
 */
package app.core;

public abstract class NamedTask {
    public Runnable callback = null;
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
