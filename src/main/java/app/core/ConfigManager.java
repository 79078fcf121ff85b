package app.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Network settings held for the process: the start settings of the download service, the
 * delegate that keeps the remote network configuration, and the host mapping requests go through.
 */
public class ConfigManager {
    public static final ConfigManager INSTANCE = new ConfigManager();

    /** Keeps the network configuration fetched from the config hosts. */
    public interface Delegate {
        /** Fetches the configuration again. */
        void refresh();

        /** Takes a fetched configuration. */
        void apply(JSONObject data);

        /** Reads the kept configuration. */
        void load();
    }

    public volatile Delegate delegate;
    public volatile RequestBuilder.Builder settings;
    /** Host to host, for requests sent to a host that the configuration moved. */
    public final Map<String, String> hostMapping = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void configure(RequestBuilder.Builder settings) {
        this.settings = settings;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    /** url with its host mapped, or url itself when its host is not mapped. */
    public String rewriteUrl(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        String host = uri == null ? null : uri.getHost();
        String mapped;
        synchronized (hostMapping) {
            mapped = host == null ? null : hostMapping.get(host);
        }
        if (mapped == null) {
            return url;
        }
        return uri.buildUpon().encodedAuthority(uri.getPort() > 0 ? mapped + ":" + uri.getPort() : mapped).build().toString();
    }
}
