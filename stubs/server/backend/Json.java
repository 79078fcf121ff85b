// Backend replacement (test side): JSON building helpers of the stand-in server (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Map;

/** Builds Gson trees from plain values: obj("k", v, ...), arr(items). */
final class Json {
    private Json() {
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], of(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(of(item));
        }
        return a;
    }

    static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof BigDecimal) {
            // amounts of money go out as plain numbers: 0.30 as 0.3
            return new JsonPrimitive(((BigDecimal) v).doubleValue());
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Iterable) {
            return arr((Iterable<?>) v);
        } else if (v instanceof int[]) {
            JsonArray a = new JsonArray();
            for (int i : (int[]) v) {
                a.add(i);
            }
            return a;
        } else if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), of(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The app's own services answer {"code":1,"message":...,"data":...}; some screens read "msg". */
    static JsonObject ok(String message, Object data) {
        JsonObject o = obj("code", 1, "message", message, "msg", message);
        if (data != null) {
            o.add("data", of(data));
        }
        return o;
    }

    static JsonObject fail(int code, String message) {
        return obj("code", code, "message", message, "msg", message);
    }

    /** The content service (content/*) answers code 0 on success. */
    static JsonObject content(Object data) {
        JsonObject o = obj("code", 0, "msg", "success", "message", "success");
        o.add("data", of(data));
        return o;
    }

    static JsonObject contentFail(String message) {
        return obj("code", -1, "msg", message, "message", message);
    }
}
