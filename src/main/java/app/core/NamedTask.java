package app.core;

/**
 * The name is fixed at construction. callback stays null until assigned.
 */
public abstract class NamedTask {
    public Runnable callback = null;
    public final String name;

    public NamedTask(String str) {
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }
}
