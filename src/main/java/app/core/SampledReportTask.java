package app.core;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * An {@link AsyncReportTask} that runs for percent of 100 calls, at random.
 */
public class SampledReportTask extends AsyncReportTask {

    public SampledReportTask(ReportCenter.JsonStore store, HashSet<String> fields, JSONObject target, double percent) {
        super(store, fields, target, percent);
    }

    @Override
    public void run() {
        if (Math.random() * 100 < percent) {
            super.run();
        }
    }
}
