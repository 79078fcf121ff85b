// Stand-in for the kuaishou device fingerprint SDK (com.yxcorp.kuaishou.addfp.android.Orange), which no
// registry serves: no fingerprint is made, so the name it answers is empty.
package com.yxcorp.kuaishou.addfp.android;

public class Orange {
    private static final Orange instance = new Orange();

    public static Orange getInstance() {
        return instance;
    }

    public String getFingerprint() {
        return "";
    }
}
