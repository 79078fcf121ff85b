package app.core;

/**
 * The app's name, its keys with the ad, WeChat and Tongdun SDKs, the ad slots of its reward videos,
 * and the addresses of its agreement pages and share icon.
 */
public class AgreementUrls {
    public static final String APP_NAME = "lzms";
    public static final String H5_HOST = "http://static-video.example/video_app/";

    public static String getAppName() {
        return APP_NAME;
    }

    public static String getUserAgreementUrl() {
        return H5_HOST + "agreement.html?package_name=com.video.lzms";
    }

    public static String getPrivacyPolicyUrl() {
        return H5_HOST + "privacy.html?package_name=com.video.lzms";
    }

    public static String userAgreement() {
        return getUserAgreementUrl();
    }

    public static String privacyPolicy() {
        return getPrivacyPolicyUrl();
    }

    public static String getShareIconUrl() {
        return H5_HOST + "share_icon.png";
    }

    public static String getWxAppId() {
        return "wx0a1b2c3d4e5f6071";
    }

    /** The app's name with the Tongdun risk service, sent with each black box. */
    public static String getTongdunInfo() {
        return APP_NAME;
    }

    public static String getTtAppKey() {
        return "5100001";
    }

    public static String getYmbAppKey() {
        return "ymb_lzms";
    }

    public static String getGdtAppKey() {
        return "1100001";
    }

    public static String getSmbAppKey() {
        return "smb_lzms";
    }

    /** The reward-video slot of the number-guess draw. */
    public static int getVideoScene() {
        return AdManager.getRewardSlotId();
    }

    /** The reward-video slot of the scratch cards. */
    public static int getLotteryRewardSlotId() {
        return AdManager.getRewardSlotId();
    }
}
