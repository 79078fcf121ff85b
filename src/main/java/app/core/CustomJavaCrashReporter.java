/*
 * Deprecated Java crash reporter that adds a JavaCrashInfo to the report built by the base class.
 * The JavaCrashInfo carries the app id, the version from AppInfoProvider and the channel from the
 * inherited params.
 */
package app.core;

import android.content.Context;

@Deprecated
public class CustomJavaCrashReporter extends BaseCrashReporter {
    public CustomJavaCrashReporter(Context context, ReportConfig2 config, ReportListener listener) {
        super(com.bytedance.tea.crash.c.CUSTOM_JAVA, context, config, listener);
    }

    @Override
    public CrashReport2 enrich(CrashReport2 report) {
        // The base enrichment runs first, and the JavaCrashInfo is attached to the report it
        // returns.
        CrashReport2 enriched = super.enrich(report);
        JavaCrashInfo crashInfo = JavaCrashInfo.create(this.context);
        crashInfo.setAppId(AppInfoProvider.getAppId().get());
        crashInfo.setAppVersion(AppInfoProvider.getAppVersion().get());
        crashInfo.setChannel(params.getChannel());
        enriched.setJavaCrashInfo(crashInfo);
        return enriched;
    }
}
