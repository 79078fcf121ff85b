package app.core;

/**
 * The text the ad download library keeps in its settings. It is used as it is stored: this build
 * decodes nothing.
 */
public class StringCodec {

    public static String decode(String text, String key) {
        return text;
    }
}
