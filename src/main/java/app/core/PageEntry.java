/*
 * Immutable value for one loader entry, with a toJson that writes each of its seven fields under
 * the key of the same name.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/** One entry of a loader's JSON array. */
public final class PageEntry {
    public final String name;
    public final String data;
    public final String status;
    /**
     * An int here, unlike the boolean enabled of RawEntry, so it is written to JSON as a number.
     */
    public final int enabled;
    public final String description;
    public final int latency;
    public final boolean flag;

    public PageEntry(String name, String data, String status, int enabled, String description, int latency, boolean flag) {
        this.name = name;
        this.data = data;
        this.status = status;
        this.enabled = enabled;
        this.description = description;
        this.latency = latency;
        this.flag = flag;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json drops a key put with a null value, so a null string, such as a missing
        // description, is absent from the output rather than written as null.
        json.put("name", this.name);
        json.put("data", this.data);
        json.put("status", this.status);
        json.put("enabled", this.enabled);
        json.put("description", this.description);
        json.put("latency", this.latency);
        json.put("flag", this.flag);
        return json;
    }
}
