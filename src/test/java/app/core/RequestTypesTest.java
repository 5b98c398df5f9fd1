/*
 * Checks the JSON that ResponseJsonConverter makes from an HttpResponseData: convert dispatches
 * the data, requires the returned future to be done already, and parses its stream as UTF-8 text.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class RequestTypesTest {
    private static JSONObject convert(HttpResponseData data) throws Exception {
        Response response = ResponseJsonConverter.INSTANCE.dispatch(data);
        // The conversion must finish within dispatch; this fails the test instead of letting get()
        // wait.
        assertTrue(response.isDone());
        return new JSONObject(new String(((InputStream) response.get()).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void responseBecomesJsonWithNullHeaderNamesValuesAndBodyLeftOut() throws Exception {
        // A LinkedHashMap is needed because it accepts the null key put below.
        Map<String, List<String>> headers = new LinkedHashMap<>();
        // Arrays.asList is used because List.of rejects null elements; only "gzip" may survive.
        headers.put("Content-Encoding", Arrays.asList("gzip", null));
        headers.put(null, List.of("status line"));
        JSONObject json = convert(new HttpResponseData(200, headers, "hello", 42));
        assertEquals("{\"response\":200,\"headers\":{\"Content-Encoding\":[\"gzip\"]},\"body\":\"hello\",\"latency\":42}", json.toString());
        // A null body leaves the key out entirely rather than writing a JSON null.
        assertFalse(convert(new HttpResponseData(204, Map.of(), null, 1)).has("body"));
    }
}
