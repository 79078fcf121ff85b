/*
 * Connects to an external OpenID identity service through Android service binding and queries
 * identifiers for each app. bind checks that the provider package is installed, binds, and then
 * blocks on connectLatch for up to 3000 ms. getLatch exposes that latch so the connection object
 * can release the wait. notifyResult then tells the BinderListener the outcome. getIdForApp
 * queries the service with the caller's package name and the SHA1 hex of its first signing
 * certificate. Both values are kept in fields after they are first computed.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class OpenIdHelper {
    public BinderListener listener;
    public CountDownLatch connectLatch;
    public ServiceConnection serviceConnection;
    /**
     * Remains null unless something sets it. bind treats null after the wait as a failure.
     */
    public OpenIdService service = null;
    public String packageName = null;
    public String signatureHash = null;
    public Context context;
    public boolean supported;

    public final boolean isAvailable() {
        return this.supported;
    }

    public OpenIdHelper() {
        this.connectLatch = new CountDownLatch(1);
        this.serviceConnection = new OaidServiceConnection(this);
        this.supported = false;
    }

    /**
     * Gives code outside the helper, such as the service connection, access to the latch so it can
     * release a waiting bind.
     */
    public static CountDownLatch getLatch(OpenIdHelper helper) {
        return helper.connectLatch;
    }

    /**
     * Blocks the calling thread for up to 3000 ms while it waits for the connection.
     */
    public final void bind(Context context, BinderListener binderListener) {
        try {
            listener = binderListener;
            this.context = context;
            // Stored so that getIdForApp can return an empty string later when the provider is
            // missing.
            supported = isSupported(context);
            if (supported) {
                Intent intent = new Intent();
                intent.setComponent(
                        new ComponentName(
                                "com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // If bindService returns false, failure is reported at once without waiting.
                if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                    notifyResult(false);
                    return;
                } else {
                    CountDownLatch latch = connectLatch;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The await result is ignored. A timeout is detected instead by service still
                    // being null.
                    latch.await(3000L, unit);
                    if (service == null) {
                        notifyResult(false);
                        return;
                    }
                }
            } else {
                notifyResult(false);
                return;
            }
            // Reached only when the bind call succeeded and service was set within the wait.
            notifyResult(true);
        } catch (Throwable th) {
            SdkConfig.logError(th);
            notifyResult(false);
        }
    }

    /**
     * Exceptions thrown by the listener are logged, so they never escape into bind.
     */
    public final void notifyResult(boolean bound) {
        try {
            if (bound) {
                listener.onServiceBound(service);
            } else {
                listener.onBindFailed();
            }
        } catch (Throwable th) {
            SdkConfig.logError(th);
        }
    }

    public final String getIdForApp(Context context, String type) {
        try {
            if (!supported) {
                return "";
            }
            // The package name and hash are computed once and reused. An empty or null value,
            // including one left by a failed earlier attempt, causes a recomputation.
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }
            if (TextUtils.isEmpty(signatureHash)) {
                String hash = null;
                Signature[] signature = null;
                try {
                    signature =
                            context.getPackageManager()
                                    .getPackageInfo(
                                            packageName, PackageManager.GET_SIGNATURES)
                                    .signatures;
                } catch (Throwable th) {
                    SdkConfig.logError(th);
                }
                // Only the first signature is hashed. If none is available, hash stays null and an
                // empty string is returned below.
                if (signature != null && signature.length > 0) {
                    byte[] certBytes = signature[0].toByteArray();
                    try {
                        MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                        if (sha1 != null) {
                            byte[] dig = sha1.digest(certBytes);
                            StringBuilder sb = new StringBuilder();
                            for (byte b : dig) {
                                // OR-ing with 256 forces three hex digits, so substring(1,3) keeps
                                // a zero-padded pair. For example, byte 0x0A becomes 0x10A, which
                                // gives "10a" and then "0a".
                                String hex = Integer.toHexString(b & 255 | 256).substring(1, 3);
                                sb.append(hex);
                            }
                            hash = sb.toString();
                        }
                    } catch (Throwable th2) {
                        SdkConfig.logError(th2);
                    }
                }
                signatureHash = hash;
            }
            // If any input is missing, the method returns an empty string without calling the
            // service.
            if (TextUtils.isEmpty(signatureHash)
                    || TextUtils.isEmpty(type)
                    || TextUtils.isEmpty(packageName)) {
                return "";
            }
            // If service is null here, the resulting exception is caught below and an empty string
            // is returned.
            String queryId = service.queryId(packageName, signatureHash, type);
            return TextUtils.isEmpty(queryId) ? "" : queryId;
        } catch (Throwable th3) {
            SdkConfig.logError(th3);
            return "";
        }
    }

    /**
     * Treats the provider as present only when its package is installed with a positive version
     * code. From API 28 onward the long version code is used.
     */
    public static boolean isSupported(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.heytap.openid", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                return packageInfo != null && packageInfo.versionCode > 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SdkConfig.logError(e);
            return false;
        }
    }

    /**
     * Needs a non-null context. The same connection object that bind used is passed to
     * unbindService.
     */
    public final void unbind(Context context) {
        ServiceConnection serviceConnection = this.serviceConnection;
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
    }
}
