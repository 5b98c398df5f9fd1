/*
 * Holds a response's parts in final public fields. The headers map is kept as passed, so later
 * changes to that map show through here.
 */
package app.core;

import java.util.List;
import java.util.Map;

/** An HTTP response: its status, headers (name to values), body and latency in milliseconds. */
public final class HttpResponseData {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final String body;
    public final long latency;

    public HttpResponseData(int statusCode, Map<String, List<String>> headers, String body, long latency) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.latency = latency;
    }
}
