package app.core;

/**
 * Argument checks.
 */
public class Validator {
    public static void notNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
