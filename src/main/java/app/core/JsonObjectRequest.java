/*
 * Network request whose response body is decoded as text and parsed into a JSONObject. The JSON
 * request body is serialized to a string and passed to the string constructor.
 * parseNetworkResponse takes the charset from the response headers, falling back to UTF-8, and
 * attaches cache metadata from the headers on success. An unsupported charset yields an error with
 * code 604, and malformed JSON yields one with code 605.
 */
package app.core;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends BaseRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, @Nullable JSONObject jsonRequest,
                             @Nullable NetResponse.Listener<JSONObject> listener) {
        // A null JSON object becomes a null body string; otherwise its toString text is sent as
        // the body.
        this(method, url, (jsonRequest == null) ? null : jsonRequest.toString(),
                listener);
    }

    public JsonObjectRequest(int method, String url, @Nullable String requestBody,
                             @Nullable NetResponse.Listener<JSONObject> listener){
        super(method, url, requestBody, listener);
    }

    @Override
    public NetResponse<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHelper.parseCharset(response.headers, "utf-8"));
            return NetResponse.success(new JSONObject(jsonString),
                    HttpHelper.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return NetResponse.error(new com.bytedance.sdk.adnet.err.e(e, 604));
        } catch (JSONException je) {
            return NetResponse.error(new com.bytedance.sdk.adnet.err.e(je, 605));
        }
    }
}
