package app.core;

public class StringChecks {

    /** Throws IllegalArgumentException with the message when s is null or empty. */
    public static void checkNotEmpty(String s, String message) {
        if (StringUtils.isEmpty(s)) {
            throw new IllegalArgumentException(message);
        }
    }
}
