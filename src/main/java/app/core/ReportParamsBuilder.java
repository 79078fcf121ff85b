package app.core;

import java.util.HashMap;

/**
 * The common parameters of the withdrawal events; the arguments that are null are left out.
 */
public class ReportParamsBuilder {
    public static HashMap<String, String> build(String from, String type, String error, String money, String report) {
        HashMap<String, String> params = new HashMap<>();
        put(params, "withdraw_from", from);
        put(params, "withdraw_type", type);
        put(params, "withdraw_error", error);
        put(params, "withdraw_money", money);
        put(params, "report", report);
        params.put("is_tourists", String.valueOf(AccountManager.isTourists));
        return params;
    }

    public static void put(HashMap<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
