/*
 * Two concurrent maps keyed by entry name, one of records and one of status strings, readable and
 * writable from any thread.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The records and statuses known for each entry name. */
public final class SignalStore {
    public final Map<String, EntryRecord> records = new ConcurrentHashMap<>();
    public final Map<String, String> statuses = new ConcurrentHashMap<>();

    public EntryRecord find(String name) {
        // Gives null for an unknown name; a null name throws NullPointerException, as
        // ConcurrentHashMap takes no null keys.
        return this.records.get(name);
    }

    /** The entry's status, or an empty string when none is known. */
    public String statusOf(String name) {
        return this.statuses.getOrDefault(name, "");
    }
}
