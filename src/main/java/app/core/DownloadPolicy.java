package app.core;

/**
 * When app downloads restart on their own.
 */
public class DownloadPolicy {

    public static final DownloadPolicy instance = new DownloadPolicy();
    public boolean autoRetryEnabled = true;

    public static DownloadPolicy getInstance() {
        return instance;
    }

    public boolean isAutoRetryEnabled() {
        return autoRetryEnabled;
    }

    /**
     * Whether the network is metered, so that downloads wait for Wi-Fi.
     */
    public boolean isNetworkLimited() {
        return !DeviceUtils.isWifi(AppContextHolder.getContext());
    }

    /**
     * Policy mode 1 allows downloads over a metered network.
     */
    public boolean canContinue(long taskId, int policyMode) {
        return policyMode == 1;
    }
}
