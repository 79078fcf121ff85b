package app.core;

/**
 * Turns HTTP bodies into values and back.
 */
public interface Converter {
    /** Makes converters; a platform lists the ones it starts with. */
    abstract class Factory {
    }
}
