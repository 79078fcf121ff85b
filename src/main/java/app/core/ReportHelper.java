package app.core;

import com.bytedance.tea.crash.c;

public final class ReportHelper {
    /** Marks report with its crash type and the time it was made. */
    public static void attachExtra(CrashReport2 report, JavaCrashInfo info, c crashType) {
        report.put("crash_type", crashType.name());
        report.put("crash_time", System.currentTimeMillis());
    }
}
