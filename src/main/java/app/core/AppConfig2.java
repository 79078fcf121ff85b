package app.core;

/**
 * Settings of the video ad SDK that its requests carry: the app id (AppConfig's), the id the ad
 * server gave this device, the response format, the User-Agent, and whether the advertised app is
 * installed.
 */
public class AppConfig2 {
    public String tgId = "";
    public boolean useJson = true;
    public String userAgent;
    public boolean isOpenable;

    public static AppConfig getInstance() {
        return AppConfig.getInstance();
    }
}
