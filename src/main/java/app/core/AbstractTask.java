package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * A {@link ReportTask} of the main process that hands the session's JSON to the event writer.
 */
public abstract class AbstractTask extends ReportTask {
    public final EventWriter eventWriter;
    public final AppLogConfig appLogConfig;
    public final ConfigProvider configProvider;

    public AbstractTask(Context context, EventWriter eventWriter, AppLogConfig appLogConfig, ConfigProvider configProvider) {
        super(context);
        this.eventWriter = eventWriter;
        this.appLogConfig = appLogConfig;
        this.configProvider = configProvider;
    }

    /** Whether the session was written; false outside the main process or without a session. */
    @Override
    public boolean checkRangeSupport() {
        if (!appLogConfig.isMainProcess()) {
            return false;
        }
        JSONObject session = configProvider.getSessionJson();
        return session != null && eventWriter.writeEvent(session);
    }
}
