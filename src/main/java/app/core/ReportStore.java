/*
 * Hands report work to a ReportDispatcher as tasks that each carry this store, so flushing,
 * sampled and async reporting run wherever the dispatcher runs them. The JSONObject field is state
 * reachable by those tasks through getJson and setJson.
 */
package app.core;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import org.json.JSONObject;

public class ReportStore implements ReportCenter.JsonStore {
    public final ReportDispatcher dispatcher;
    public JSONObject json;

    public ReportStore(ReportDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void flush() {
        dispatcher.post(new FlushTask(this));
    }

    public void reportSampled(final JSONObject target, final HashSet<String> fields, final double percent) {
        dispatcher.post(new SampledReportTask(this, fields, target, percent));
    }

    public void reportAsync(final JSONObject target, final HashSet<String> fields, final double percent) {
        dispatcher.post(new AsyncReportTask(this, fields, target, percent));
    }

    @Override
    @VisibleForTesting
    public void setJson(JSONObject json) {
        this.json = json;
    }

    @Override
    @VisibleForTesting
    public JSONObject getJson() {
        return this.json;
    }
}
