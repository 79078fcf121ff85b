/*
 * Result of a network request: either a success carrying the parsed result and an optional cache
 * entry, or a failure carrying a VAdError. On success the status code comes from the cache entry;
 * on failure it comes from the error's network response or, failing that, from the error code. The
 * TTL setters return this for chaining. Extras and headers are read with a null or caller default
 * when absent.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.adnet.err.VAdError;

import java.util.Map;

/**
 * 描述：返回的数据
 */
public class NetResponse<T> {

    /**
     * 是否来自缓存
     */
    public boolean fromCache = false;

    /**
     * 返回的数据
     */
    public final T result;

    /**
     * 缓存的内容
     */
    public final Storage.Entry cacheEntry;

    /**
     * Both TTLs start at 0 and change only through setTtl and setSoftTtl.
     */
    public long cacheTtl = 0;
    public long softTtl = 0;
    /**
     * 错误信息
     */
    public final VAdError error;
    /**
     * 状态码
     */
    public long statusCode = 0;


    public Map<String, Object> extras;

    @Nullable
    public Object getExtra(String key) {
        // Returns null for an empty key or when no extras map is set.
        if (!TextUtils.isEmpty(key) && extras != null) {
            return extras.get(key);
        }
        return null;
    }

    public NetResponse(T result, Storage.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
        // With no cache entry, statusCode stays 0.
        if (cacheEntry != null) {
            this.statusCode = cacheEntry.status;
        }
    }

    public NetResponse(VAdError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
        if (0L != 0) {
            this.statusCode = 0;
        } else if (error != null) {
            // A null error leaves statusCode at 0; otherwise the HTTP status from the network
            // response takes priority over the error's own code.
            if (error.networkResponse != null) {
                this.statusCode = error.networkResponse.statusCode;
            } else {
                this.statusCode = error.getErrorCode();
            }
            com.bytedance.sdk.adnet.d.d.logDebug("Response", "Response error code = " + statusCode);
        }
    }

    /**
     * Returns a success response to deliver to the delivery.
     */
    public static <T> NetResponse<T> success(T result, Storage.Entry cacheEntry) {
        return new NetResponse<>(result, cacheEntry);
    }

    /**
     * Returns a failed response to deliver to the delivery.
     */
    public static <T> NetResponse<T> error(VAdError error) {
        return new NetResponse<>(error);
    }

    /**
     * Returns true if this response was successful, false otherwise.
     */
    public boolean isSuccess() {
        // Success means only that no error is set, so a success built with a null result still
        // counts as successful.
        return error == null;
    }


    public NetResponse setTtl(long ttl) {
        cacheTtl = ttl;
        return this;
    }

    public NetResponse setSoftTtl(long softTtl) {
        this.softTtl = softTtl;
        return this;
    }

    public interface Listener<T> {
        void onSuccess(NetResponse<T> response);

        void onFailure(NetResponse<T> response);
    }

    public  String getHeader(String name, @androidx.annotation.Nullable String defValue) {
        // Headers come only from the cache entry; defValue is returned when there is no entry, no
        // header map, or no value for name.
        if (cacheEntry != null && cacheEntry.headers != null) {
            String val = cacheEntry.headers.get(name);
            if (val != null) {
                return val;
            }
        }
        return defValue;
    }
}
