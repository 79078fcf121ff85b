package app.core;

import android.content.Context;

import com.bytedance.tea.crash.c;

/**
 * Makes the crash reports of one crash type. A report is built in steps that a subclass extends
 * under either name: buildReport falls back on enrich.
 */
public class BaseCrashReporter {
    public final c crashType;
    public final Context context;
    /** The app's crash settings; params is the same object. */
    public final ReportConfig2 config;
    public final ReportConfig2 params;
    public final ReportListener listener;

    public BaseCrashReporter(c crashType, Context context, ReportConfig2 config, ReportListener listener) {
        this.crashType = crashType;
        this.context = context;
        this.config = config;
        this.params = config;
        this.listener = listener;
    }

    public CrashReport2 buildReport(CrashReport2 report) {
        return enrich(report);
    }

    /** Adds the process the crash happened in. */
    public CrashReport2 enrich(CrashReport2 report) {
        report.put("process_name", ProcessUtils.getProcessName(context));
        return report;
    }
}
