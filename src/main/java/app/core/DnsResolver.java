/*
 * Resolves a URL's host asynchronously and caches the addresses per host. lookup posts doLookup to
 * a handler on PreconnectManager's looper, so lookups run one after another on that thread. A
 * cached entry younger than "dns_expire_min" minutes (default 10) is returned at once; otherwise
 * the DnsProvider from DownloadComponents2 is tried when "use_host_dns" is 1, then the default
 * provider, and a non-empty result replaces the cache entry. A delayed runnable on the
 * BackgroundLooper handler delivers the stale entry or null if the timeout passes first and is
 * removed once resolution finishes.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;

import java.net.InetAddress;
import java.util.List;

/**
 * DNS 异步解析器，在下载前，需要提前获取DNS 解析，可以使用本工具提前解析DNS
 */
public class DnsResolver {

    public final Handler mainHandler;
    public final Handler workHandler;
    /**
     * Keyed by host; every read and write is made while holding its monitor.
     */
    public final com.ss.android.socialbase.downloader.i.g<String, DnsEntry> dnsCache;

    public DnsResolver() {
        dnsCache = new com.ss.android.socialbase
                .downloader.i.g<String, DnsEntry>(4, 16, false);
        mainHandler = new Handler(PreconnectManager.getLooper());
        workHandler = new Handler(BackgroundLooper.getLooper());
    }

    public static DnsResolver getInstance() {
        // Single shared instance, built when the holder class is first initialised.
        return DnsResolverHolder.get();
    }

    public static class DnsResolverHolder {
        public final static DnsResolver instance = new DnsResolver();

        public static DnsResolver get() {
            return instance;
        }
    }

    /**
     * 异步获取DNS解析结果
     *
     * @param url      生效的URL
     * @param callback 异步结果回调, url,
     */
    public void lookup(String url, DnsCallback callback, long timeout) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doLookup(url, callback, timeout);
            }
        });
    }

    public final void putCache(String host, List<InetAddress> addresses) {
        // An existing entry object is reused and updated in place, so its addresses and timestamp
        // change together under the lock.
        synchronized (dnsCache) {
            DnsEntry oldDnsEntry = dnsCache.get(host);
            if (oldDnsEntry == null) {
                oldDnsEntry = new DnsEntry();
                dnsCache.put(host, oldDnsEntry);
            }
            oldDnsEntry.addresses = addresses;
            oldDnsEntry.timestamp = System.currentTimeMillis();
        }
    }

    public final void doLookup(String url, DnsCallback callback, long timeout) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            DnsEntry cached = null;
            synchronized (dnsCache) {
                cached = dnsCache.get(host);
            }
            // 返回本地缓存，在 dns_expire_min 分钟内有效
            if (cached != null) {
                int dnsCacheMinute = DownloadSettings.getEmpty().getInt("dns_expire_min", 10);
                // Example: the default 10 gives 600000 ms, so an entry stored 5 minutes ago is
                // returned without any resolution.
                long timeoutMillis = dnsCacheMinute * 60 * 1000;
                if (System.currentTimeMillis() - cached.timestamp < timeoutMillis) {
                    if (callback != null) {
                        callback.onResult(url, cached.addresses);
                    }
                    return;
                }
            }
            final DnsEntry finalCached = cached;
            // Captures the entry read before resolution, so on timeout the caller gets the expired
            // addresses or null.
            final Runnable timeoutCallback = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(url, (finalCached == null) ? null : finalCached.addresses);
                    }
                }
            };
            // timeout is in milliseconds; if it fires before removeCallbacks below, onResult is
            // called from the timeout runnable and again with the final result.
            workHandler.postDelayed(timeoutCallback, timeout);
            List<InetAddress> addressList = null;
            int useHostDns = DownloadSettings.getEmpty().getInt("use_host_dns", 1);
            if (useHostDns == 1) {
                DnsProvider dnsResolver = DownloadComponents2.getDnsResolver();
                if (dnsResolver != null) {
                    try {
                        addressList = dnsResolver.lookup(host);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
            // The default provider is used when the configured one is absent, is skipped by the
            // setting, throws, or returns nothing.
            if (addressList == null || addressList.isEmpty()) {
                DnsProvider dnsResolverDefault = DownloadComponents2.getDnsDefault();
                try {
                    addressList = dnsResolverDefault.lookup(host);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // Only a non-empty result is cached, so a failed lookup never overwrites an older
            // entry, which is handed back instead.
            if (addressList != null && !addressList.isEmpty()) {
                putCache(host, addressList);
            } else if (cached != null) {
                // 用本地的旧数据
                addressList = cached.addresses;
            }
            workHandler.removeCallbacks(timeoutCallback);
            if (callback != null) {
                callback.onResult(url, addressList);
            }
        } catch (Throwable throwable) {
            // Any failure is printed and the callback is not called from here; it is reached only
            // if the timeout runnable was already posted.
            throwable.printStackTrace();
        }
    }

    public interface DnsCallback {
        void onResult(String url, List<InetAddress> addresses);
    }

    public static class DnsEntry {
        public List<InetAddress> addresses;
        public long timestamp;
    }
}
