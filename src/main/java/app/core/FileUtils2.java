package app.core;

import android.content.Context;
import android.location.Address;

import java.io.File;

/**
 * The settings of the network stack: the request queue of the process, where it keeps its cache,
 * the url rewriter its requests go through and what the network configuration is fetched with.
 */
public class FileUtils2 {
    public static final FileUtils2 INSTANCE = new FileUtils2();

    /** Rewrites a request's url; null keeps it. */
    public interface UrlRewriter {
        String rewrite(String url);
    }

    public static volatile UrlRewriter urlRewriter;
    public static volatile RequestQueue requestQueue;

    public int aid;
    public String platform = "android";
    public String channel;
    public int versionCode;
    public String customInfo;
    /** The hosts the network configuration is fetched from, in order; none by default. */
    public String[] domains = new String[0];
    public Address address;

    public static FileUtils2 getInstance() {
        return INSTANCE;
    }

    public static File getStorageDir(Context context) {
        return context.getCacheDir();
    }

    public static UrlRewriter getUrlRewriter() {
        return urlRewriter;
    }

    /** Requests' urls go through processor from now on. */
    public static void register(CallbackHandler.UrlProcessor processor) {
        urlRewriter = processor::processUrl;
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (FileUtils2.class) {
                if (requestQueue == null) {
                    requestQueue = RequestQueueFactory.createQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    /** Where the device is, sent with the configuration request; null when unknown. */
    public Address getAddress(Context context) {
        return address;
    }

    public int getAid() {
        return aid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getChannel() {
        return channel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String[] getDomains() {
        return domains;
    }
}
