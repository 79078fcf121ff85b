/*
 * Download task that records whether the base range check succeeded and caps the allowed size by
 * that flag.
 */
package app.core;

import android.content.Context;

public class RangeDownloadTask extends AbstractTask {

    public boolean rangeSupported;

    public RangeDownloadTask(Context context, EventWriter eventWriter, AppLogConfig appLogConfig, ConfigProvider cfgSource) {
        super(context, eventWriter, appLogConfig, cfgSource);
    }

    /**
     * 最大下载量
     */
    @Override
    public long getMaxBytes() {
        // Returns 0 until checkRangeSupport has run and returned true, so that check must come
        // first.
        return rangeSupported ? Long.MAX_VALUE : 0L;
    }

    /**
     * 是否支持范围下载
     */
    @Override
    public boolean checkRangeSupport() {
        rangeSupported = super.checkRangeSupport();
        return rangeSupported;
    }
}
