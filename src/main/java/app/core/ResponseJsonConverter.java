/*
 * Converts an HttpResponseData into UTF-8 JSON bytes returned as an already completed Response.
 * The JSON holds the status code, headers as arrays of values, the body when present, and the
 * latency.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseJsonConverter implements RequestDispatcher {
    /**
     * The converter keeps no state, so one shared instance serves every call.
     */
    public static final ResponseJsonConverter INSTANCE = new ResponseJsonConverter();

    @Override
    public final Response dispatch(Object request) throws JSONException {
        // The request must be an HttpResponseData, or the cast throws ClassCastException.
        HttpResponseData response = (HttpResponseData) request;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("response", response.statusCode);
            JSONObject headersObject = new JSONObject();
            for (String name : response.headers.keySet()) {
                // Null header names are skipped. A name whose values are all null still appears
                // with an empty array. For example, X mapped to [null, "a"] becomes "X":["a"].
                if (name != null) {
                    JSONArray values = new JSONArray();
                    for (String value : response.headers.get(name)) {
                        if (value != null) {
                            values.put(value);
                        }
                    }
                    headersObject.put(name, values);
                }
            }
            jsonObject.put("headers", headersObject);
            String body = response.body;
            // A null body leaves the key out instead of writing a JSON null.
            if (body != null) {
                jsonObject.put("body", body);
            }
            jsonObject.put("latency", response.latency);
            return FutureHelpers.completed(new ByteArrayInputStream(jsonObject.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            AdsLogger.logError("Error converting response to JSONObject: ".concat(String.valueOf(e.getMessage())));
            // The rethrown message uses the cause's string form, so it reads "Parsing HTTP
            // Response: null" when the exception has no cause.
            throw new JSONException("Parsing HTTP Response: ".concat(String.valueOf(e.getCause())));
        }
    }
}
