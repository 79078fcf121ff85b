/*
 * Counts every chunk as one, whatever value it is given.
 */
package app.core;

public class UnitSizeSource implements LocalCounter {
    @Override
    public int count(long chunk) {
        return 1;
    }

}
