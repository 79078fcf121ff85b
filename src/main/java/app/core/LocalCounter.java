package app.core;

/**
 * How many connections a download of a given size uses.
 */
public interface LocalCounter {

    int calculate(long totalBytes);

    default int count(long totalBytes) {
        return calculate(totalBytes);
    }
}
