/*
 * Wraps a HEAD-style response with its URL and status code, and derives header values through
 * DeviceUtils helpers. maxAge and contentLength are computed lazily and cached once positive. A
 * non-positive value is recomputed on every call. getContentLength depends on isNoCache, which
 * uses a response check when FeatureFlags.isEnabled(8) and otherwise a max-age check.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;

public class HttpResponseInfo {
    public long contentLength;
    public long maxAge;
    public final HeadResponse response;
    public final int statusCode;
    public final String url;

    /**
     * getResponseCode may throw IOException, which propagates out of the constructor.
     */
    public HttpResponseInfo(String url, HeadResponse response) throws IOException {
        this.url = url;
        this.statusCode = response.getResponseCode();
        this.response = response;
    }

    public boolean isNoCache() {
        if (FeatureFlags.isEnabled(8)) {
            return DeviceUtils.isNoCache(this.response);
        }
        return DeviceUtils.isUnknownLength(getMaxAge());
    }

    public boolean isSuccessful() {
        return DeviceUtils.isSuccessCode(this.statusCode);
    }

    public boolean supportsRanges() {
        return DeviceUtils.supportsRanges(this.statusCode, this.response.getHeader("Accept-Ranges"));
    }

    public String getEtag() {
        return this.response.getHeader("Etag");
    }

    public String getContentType() {
        return this.response.getHeader("Content-Type");
    }

    public String getLastModified() {
        // Tries the lowercase header name first, then falls back to the capitalized form when the
        // result is empty.
        String lastModified = DeviceUtils.readHeader(this.response, "last-modified");
        return TextUtils.isEmpty(lastModified) ? DeviceUtils.readHeader(this.response, "Last-Modified") : lastModified;
    }

    public String getContentRange() {
        return this.response.getHeader("Content-Range");
    }

    public String getCacheControl() {
        return DeviceUtils.readHeader(this.response, "Cache-Control");
    }

    public long getMaxAge() {
        if (this.maxAge <= 0) {
            this.maxAge = DeviceUtils.getMaxAge(this.response);
        }
        return this.maxAge;
    }

    public long getContentLength() {
        // A no-cache response yields -1. Otherwise the length is parsed from Content-Range when
        // present; with no Content-Range it stays 0 and is retried on the next call.
        if (this.contentLength <= 0) {
            if (!isNoCache()) {
                String contentRange = this.response.getHeader("Content-Range");
                if (!TextUtils.isEmpty(contentRange)) {
                    this.contentLength = DeviceUtils.parseContentRangeLength(contentRange);
                }
            } else {
                this.contentLength = -1L;
            }
        }
        return this.contentLength;
    }

    public long getCacheControlMaxAge() {
        return DeviceUtils.parseCacheControlMaxAge(getCacheControl());
    }
}
