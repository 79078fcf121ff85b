/*
 * Holds shared static strings: an empty value and a file provider authority ending in
 * ".fileprovider".
 */
package app.core;

public class AppConstants {

    public static String emptyValue = "";
    public static String fileProviderAuthority = String.format("%1$s.fileprovider", "com.video.lzms");

}
