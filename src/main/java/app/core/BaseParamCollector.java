package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds some of the header params of the app log. A subclass adds them under either name:
 * fillSignatureHash falls back on addTelephonyFields.
 */
public class BaseParamCollector {
    /** Whether the header may be sent without these params. */
    public final boolean optional;
    /** Whether the params change while the app runs, so they are read again for each header. */
    public final boolean changing;

    public BaseParamCollector(boolean optional, boolean changing) {
        this.optional = optional;
        this.changing = changing;
    }

    /** Whether the params were added. */
    public boolean fillSignatureHash(JSONObject params) throws JSONException {
        return addTelephonyFields(params);
    }

    public boolean addTelephonyFields(JSONObject params) {
        return false;
    }
}
