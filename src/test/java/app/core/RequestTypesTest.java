package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
        assertTrue(response.isDone());
        return new JSONObject(new String(((InputStream) response.get()).readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void responseBecomesJsonWithNullHeaderNamesValuesAndBodyLeftOut() throws Exception {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("Content-Encoding", Arrays.asList("gzip", null));
        headers.put(null, List.of("status line"));
        JSONObject json = convert(new HttpResponseData(200, headers, "hello", 42));
        assertEquals("{\"response\":200,\"headers\":{\"Content-Encoding\":[\"gzip\"]},\"body\":\"hello\",\"latency\":42}", json.toString());
        assertFalse(convert(new HttpResponseData(204, Map.of(), null, 1)).has("body"));
    }

    @Test
    public void flagsAndRequestTypesAreBuiltAsTheFilesSay() {
        Flag[] flags = {MonitoringFlags.sessionSampleRate, MonitoringFlags.monitoringEnabled, MonitoringFlags.monitoringV2Enabled,
                MonitoringFlags.monitoringV3Enabled, MonitoringFlags.monitoringV4Enabled};
        String[] names = {"session_sample_rate", "enabled", "v2_enabled", "v3_enabled", "v4_enabled"};
        for (int i = 0; i < flags.length; i++) {
            assertEquals("gads:cui_monitoring_" + names[i], flags[i].name);
            assertEquals(i == 0 ? (Object) 3E-4d : Boolean.TRUE, flags[i].defaultValue);
        }
        StringRequest request = new StringRequest("body");
        assertEquals("body", request.body);
        assertNull(request.tag);
        assertFalse(request.cached);
        assertEquals(1, request.kind);
        assertTrue(new ConfigBuilder(1).instance instanceof ConfigEntryProto);
        ConfigBuilder builder = new ConfigBuilder(2);
        assertTrue(builder.instance instanceof ConfigProto);
        assertNotSame(ConfigProto.getDefaultInstance(), builder.instance);
        IllegalStateException cause = new IllegalStateException();
        ErrorCodeException error = new ErrorCodeException(cause);
        assertEquals(6001, error.errorCode);
        assertSame(cause, error.getCause());
    }
}
