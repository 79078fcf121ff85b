/*
 * Formats a double to two decimals in the default locale and returns an empty string if formatting
 * throws.
 */
package app.core;

public class NumberFormatUtil {

    public static String format(double value) {
        String format;
        try {
            format = String.format("%.2f", value);
        } catch (Exception e) {
            format = "";
        }
        return format;
    }
}
