package app.core;

/**
 * Values the download library sends with its requests.
 */
public class Constants {

    public static final String USER_AGENT = "AppDownloader";
}
