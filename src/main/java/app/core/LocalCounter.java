package app.core;

/**
 * How many connections a download of a given size uses. Its counters implement one of the two
 * names.
 */
public interface LocalCounter {

    default int calculate(long totalBytes) {
        return count(totalBytes);
    }

    default int count(long totalBytes) {
        return calculate(totalBytes);
    }
}
