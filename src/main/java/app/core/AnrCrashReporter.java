/*
 * Builds ANR crash reports by taking the base report and adding a JavaCrashInfo that collects app
 * info, device info and the configured custom data, along with the process name and extra fields.
 */
package app.core;

import android.content.Context;

public class AnrCrashReporter extends BaseCrashReporter {
    public AnrCrashReporter(Context context, ReportConfig2 reportConfig2, ReportListener reportListener) {
        super(com.bytedance.tea.crash.c.ANR, context, reportConfig2, reportListener);
    }

    @Override
    public CrashReport2 buildReport(CrashReport2 crashReport2) {
        // Starts from the report built by the base class and then adds ANR details to that same
        // object.
        CrashReport2 report = super.buildReport(crashReport2);
        JavaCrashInfo crashInfo = JavaCrashInfo.create(this.context);
        crashInfo.setAppInfo(AppInfoProvider.getAppInfo().collect());
        crashInfo.setDeviceInfo(AppInfoProvider.getDeviceInfo().collect());
        crashInfo.setCustomData(this.config.getCustomData());
        report.setCrashInfo(crashInfo);
        report.put("process_name", ProcessUtils.getProcessName(this.context));
        // Runs after the crash info is attached, so the extra fields are added to a report that
        // already carries its full data.
        ReportHelper.attachExtra(report, crashInfo, this.crashType);
        return report;
    }
}
