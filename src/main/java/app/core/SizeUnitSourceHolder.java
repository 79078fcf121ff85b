package app.core;

/**
 * The engine's default: every download runs over one connection.
 */
public class SizeUnitSourceHolder implements LocalCounter {

    @Override
    public int calculate(long totalBytes) {
        return 1;
    }
}
