// Stand-in for the adx ad SDK's entry point (com.lannevel.adx.sdk.AdTool), which no registry serves. No
// slot settings are fetched from an ad server: the manager answers the SDK side's defaults (an ad after
// every 3 items, a 3 s splash timeout) and keeps the user info it is given.
package com.lannevel.adx.sdk;

import android.content.Context;

public class AdTool {
    private static final AdTool adTool = new AdTool();

    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return adTool;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public static class AdxManager {
        public static final int DEFAULT_SLOT_POSITION = 3;
        public static final long DEFAULT_SLOT_TIMEOUT_MS = 3000L;

        /** The JSON user info last set. */
        public volatile String userInfo;

        public int getSlotPosition(int slotId) {
            return DEFAULT_SLOT_POSITION;
        }

        public long getSlotTimeout(int slotId) {
            return DEFAULT_SLOT_TIMEOUT_MS;
        }

        /** onDone, when given, runs once the info is kept. */
        public void setUserInfo(Context context, String userInfoJson, Runnable onDone) {
            userInfo = userInfoJson;
            if (onDone != null) {
                onDone.run();
            }
        }
    }
}
