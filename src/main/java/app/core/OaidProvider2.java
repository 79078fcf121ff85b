/*
 * Reads an advertising identifier and a support flag from a device content provider by calling
 * named provider methods on a fixed content URI. getInstance hands out one shared object that is
 * built lazily. queryValue and isSupported follow the same steps: acquire a client, call a method,
 * release the client, and accept the Bundle only when its "code" entry is 0. Every failure is
 * logged and turned into a default result instead of being thrown.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class OaidProvider2 {
    public Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public volatile static OaidProvider2 instance;
    /**
     * Provider address that every call in this class targets.
     */
    public static Uri identityUri = Uri.parse("content://cn.nubia.identity/identity");

    /**
     * The context from the first call is kept for the object's lifetime; contexts passed in later
     * calls are ignored.
     */
    public static OaidProvider2 getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidProvider2.class) {
                if (instance == null) {
                    instance = new OaidProvider2(context);
                }
            }
        }

        return instance;
    }

    public OaidProvider2(Context context) {
        this.context = context;
    }

    /**
     * Returns the "id" string when the provider answers with code 0. It returns "" when the call
     * throws, the Bundle is null or the code differs.
     */
    public final String queryValue(String key, String providerMethod) {
        String value = "";

        Bundle bundle;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 an unstable client is used, so a crash in the provider process
                // surfaces as an exception here instead of taking this process down. If no
                // provider exists, the client is null and the call below throws, which the outer
                // catch handles.
                ContentProviderClient contentProviderClient = this.context.getContentResolver().acquireUnstableContentProviderClient(identityUri);
                try {
                    bundle = contentProviderClient.call(providerMethod, null, null);
                } finally {
                    if (contentProviderClient != null) {
                        // close exists only from API 24; older releases need release instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentProviderClient.close();
                        } else {
                            contentProviderClient.release();
                        }
                    }
                }
            } else {
                bundle = this.context.getContentResolver().call(identityUri, providerMethod, null, null);
            }

            if (bundle != null && bundle.getInt("code", -1) == 0) {
                // getString returns null when "id" is absent, so callers can receive null as well
                // as "".
                value = bundle.getString("id");
            }
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }

        return value;
    }

    /**
     * True only when the provider's isSupport call returns code 0. In that case a missing
     * "issupport" entry counts as supported, while any exception or null Bundle gives false.
     */
    public final boolean isSupported() {
        boolean isSuccess = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient contentProviderClient = this.context.getContentResolver().acquireUnstableContentProviderClient(identityUri);
                Bundle bundle;
                try {
                    bundle = contentProviderClient.call("isSupport", null, null);
                } finally {
                    if (contentProviderClient != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentProviderClient.close();
                        } else {
                            contentProviderClient.release();
                        }
                    }
                }

                if (bundle.getInt("code", -1) == 0) {
                    isSuccess = bundle.getBoolean("issupport", true);
                }
            } else {
                Bundle bundle = this.context.getContentResolver().call(identityUri, "isSupport", null, null);
                if (bundle.getInt("code", -1) == 0) {
                    isSuccess = bundle.getBoolean("issupport", true);
                }
            }
        } catch (Throwable e) {
            SdkConfig.logError(e);
        }

        return isSuccess;
    }

    /**
     * Calls the provider method getOAID through queryValue, so it can return the same "" and null
     * results described there.
     */
    public final String getOaid() {
        return this.queryValue(null, "getOAID");
    }
}
