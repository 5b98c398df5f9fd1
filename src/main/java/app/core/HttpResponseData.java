package app.core;

import java.util.List;
import java.util.Map;

/** An HTTP response: its status, headers (name to values), body and latency in milliseconds. */
public final class HttpResponseData {
    public final int payload;
    public final Map<String, List<String>> headers;
    public final String body;
    public final long latency;

    public HttpResponseData(int payload, Map<String, List<String>> headers, String body, long latency) {
        this.payload = payload;
        this.headers = headers;
        this.body = body;
        this.latency = latency;
    }
}
