/*
 * Report task whose enabled flag is refreshed by an A/B config request each time shouldReport
 * runs. The flag is what shouldReport returns, and it also sets getTimeout to Long.MAX_VALUE while
 * enabled and to 0 otherwise.
 */
package app.core;

import android.content.Context;

import com.bytedance.embedapplog.AppLog;

import org.json.JSONObject;

public class AppLogCollector extends ReportTask {
    public final ConfigProvider config;
    /**
     * Written only by shouldReport in this class and read by getTimeout, so the timeout follows
     * the last check.
     */
    public boolean enabled;

    public AppLogCollector(Context context, ConfigProvider config) {
        super(context);
        this.config = config;
    }

    @Override
    public long getTimeout() {
        return this.enabled ? Long.MAX_VALUE : 0;
    }

    @Override
    public long[] getEventTypes() {
        return ReportSessionTask.retryDelaysFast;
    }

    @Override
    public boolean shouldReport() {
        // When the A/B flag is 0, no request is made and the value from the previous call is
        // returned unchanged.
        if (this.config.getAbFlag() != 0) {
            JSONObject abConfig = this.config.getAbConfig();
            if (abConfig != null) {
                this.enabled = AbTestManager.requestAbConfig(RequestBuilder.build(this.context,
                        this.config.getAbConfig(), AbTestManager.getInstance().getAppData(), true,
                        AppLog.getIAppParam()), abConfig);
            } else {
                // A missing A/B config is logged and enabled keeps its earlier value.
                ErrorLogger.logError(null);
            }
        }
        return this.enabled;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getCategory() {
        return "ac";
    }
}
