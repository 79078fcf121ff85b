/*
 * Static helpers for SDK support. They build a user agent string, set up TLS that checks
 * certificates with the platform's default trust store, lazily build one shared OkHttpClient,
 * resolve a cache path, and read telephony values and SDK configuration through reflection. The
 * other helpers check whether a package is installed and write log messages. The only shared state
 * is the cached client in sHttpClient and the debug flag that controls logDebug. Most helpers
 * catch exceptions and return an empty string, null or false instead of throwing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SdkUtils {
    public static OkHttpClient sHttpClient;

    public static String getUserAgent(Context context) {
        if (context == null) {
            // A null context gives an empty string instead of an exception.
            return "";
        }
        String ua = null;
        // The system property is used only when the WebView lookup is unavailable or fails.
        boolean resolved = false;
        // WebSettings.getDefaultUserAgent is used only on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
                resolved = true;
            } catch (Exception e) {
            }
        }
        if (!resolved) {
            ua = System.getProperty("http.agent");
        }

        StringBuilder sb = null;
        try {
            sb = new StringBuilder();

            for(int i = 0; i < ua.length(); ++i) {
                char c = ua.charAt(i);
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int)c));
                }
            }
        } catch (Exception ignored) {

        }
        return sb.toString();
    }

    public static SSLSocketFactory createTlsSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent; server certificates are
            // checked by SystemTrustManager.
            sc.init(null, new TrustManager[]{new SdkUtils.SystemTrustManager()}, new SecureRandom());
            sslSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return sslSocketFactory;
    }

    /**
     * Off unless set elsewhere; logDebug writes only while it is true.
     */
    public static boolean debug;

    public static void logDebug(String msg) {
        if (debug) {
            Log.d("TGSDKAD", msg);
        }
    }

    /**
     * 缓存路径
     */
    public static String getCacheFilePath(Activity context, String pathName) {
        String cachePath;
        // External storage is tried when it is mounted or not removable. The fallback order is the
        // app's external files directory named TGSDKCACHE, then the external cache directory, then
        // the internal cache directory, and any exception, such as a null directory, moves on to
        // the next choice.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            //外部存储可用
            try {
                cachePath = context.getExternalFilesDir("TGSDKCACHE").getAbsolutePath();
            } catch (Exception e) {
                try {
                    cachePath = context.getExternalCacheDir().getAbsolutePath();
                } catch (Exception exception) {
                    cachePath = context.getCacheDir().getAbsolutePath();
                }
            }
        } else {
            //外部存储不可用
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        // Only joins the base path and the name; no directory is created here.
        return cachePath + File.separator + pathName;
    }


    public static OkHttpClient getHttpClient() {
        if (sHttpClient == null) {
            // Built on the first call and reused afterwards. Connect, read and write timeouts are
            // each three minutes, and the socket factory is paired with a new SystemTrustManager.
            sHttpClient =
                    new OkHttpClient()
                            .newBuilder()
                            .addInterceptor(
                                    new LoggingInterceptor("TGSDK", true))
                            .connectTimeout(3, TimeUnit.MINUTES)
                            .readTimeout(3, TimeUnit.MINUTES)
                            .sslSocketFactory(SdkUtils.createTlsSocketFactory(), new SystemTrustManager())
                            .writeTimeout(3, TimeUnit.MINUTES)
                            .build();
        }

        return sHttpClient;
    }

    public static String getSubscriberId(Context context) {
        try {
            final TelephonyManager telephonyManager =
                    (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 21 the result is always "", before any lookup is tried.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return "";
            }
            if (telephonyManager == null) {
                return "";
            }
            Class c = telephonyManager.getClass();

            try {
                // Found by reflection on the manager's runtime class. Any failure, including one
                // thrown from inside the call, ends at the final return of "".
                Method getSubscriberId = c.getDeclaredMethod("getSubscriberId");

                Object result = getSubscriberId.invoke(telephonyManager);

                return result != null ? String.valueOf(result) : "";
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getImei(Context context) {
        try {
            final TelephonyManager telephonyManager =
                    (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return "";
            }
            if (telephonyManager == null) {
                return "";
            }
            Class c = telephonyManager.getClass();

            try {
                // Both slots, 0 and 1, are read before one is chosen, and slot 0 wins when it is
                // not null. If the slot 1 call throws, a value already read from slot 0 is
                // discarded and the method returns "".
                Method getIMEI = c.getDeclaredMethod("getImei", int.class);
                Object result1 = getIMEI.invoke(telephonyManager, 0);
                Object result2 = getIMEI.invoke(telephonyManager, 1);
                if (result1 != null) {
                    return String.valueOf(result1);
                } else if (result2 != null) {
                    return String.valueOf(result2);
                } else {
                    return "";
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getSimOperator(Context context) {
        try {
            final TelephonyManager telephonyManager =
                    (TelephonyManager)
                            context.getSystemService(Context.TELEPHONY_SERVICE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return "";
            }

            if (telephonyManager == null) {
                return "";
            }
            Class c = telephonyManager.getClass();

            try {
                // Same reflective pattern as getSubscriberId, using a method that takes no
                // arguments.
                Method getSimOperator = c.getDeclaredMethod("getSimOperator");

                Object result = getSimOperator.invoke(telephonyManager);

                return result != null ? String.valueOf(result) : "";
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getSdkConfig(String key) {
        try {
            // The class is loaded by name through this class's loader, and the static method is
            // called with a null receiver. A missing class or method, any throwable, or a null
            // result all give null.
            final Class sdkClazz = SdkUtils.class.getClassLoader().loadClass("com.soulgame.sgsdk.tgsdklib.TGSDK");
            final Method method = sdkClazz.getDeclaredMethod("getSDKConfig", String.class);
            Object keyObject = method.invoke(null, key);
            if (keyObject != null) {
                return String.valueOf(keyObject);
            }
        } catch (Throwable e) {
        }

        return null;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        if (context == null) {
            return false;
        } else if (TextUtils.isEmpty(pkg)) {
            return false;
        } else {
            try {
                // Linear scan over all installed packages, comparing each package name exactly; a
                // null or empty list, or an exception, gives false.
                List pinfos = context.getPackageManager().getInstalledPackages(0);
                if (pinfos != null && pinfos.size() != 0) {
                    for(int j = 0; j < pinfos.size(); ++j) {
                        if (pkg.equals(((PackageInfo)pinfos.get(j)).packageName)) {
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {

            }

            return false;
        }
    }

    /**
     * Checks certificates against the platform's default trust store.
     */
    public static class SystemTrustManager implements X509TrustManager {
        /**
         * Looked up once per instance when it is created, and null if the platform offers no
         * X509TrustManager.
         */
        private final X509TrustManager delegate = findSystemTrustManager();

        public SystemTrustManager() {
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // With no delegate this throws CertificateException, so the check fails instead of
            // passing.
            requireDelegate().checkClientTrusted(chain, authType);
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requireDelegate().checkServerTrusted(chain, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
            // An empty array when there is no delegate, so callers never receive null.
            return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
        }

        private X509TrustManager requireDelegate() throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No system trust manager available");
            }
            return delegate;
        }

        private static X509TrustManager findSystemTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store; the
                // first X509TrustManager it returns is used.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    public static void logWarning(String warning) {
        // The warning is framed in a banner and logged in one Log.w call, so it appears as a
        // single entry.
        StringBuilder temp =
                new StringBuilder()
                        .append("\n")
                        .append("********  TGSDK Warning!!!  ********")
                        .append("\n")
                        .append("**  ")
                        .append(warning)
                        .append("\n")
                        .append("************************************")
                        .append("\n");

        Log.w("TGSDK", temp.toString());
    }
}
