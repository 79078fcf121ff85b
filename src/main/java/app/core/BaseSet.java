package app.core;

/**
 * Supertype of WeightedSet: a set built from its Params.
 */
public abstract class BaseSet {
    public final Params params;

    public BaseSet(Params params) {
        this.params = params;
    }

    public static class Params {
    }
}
