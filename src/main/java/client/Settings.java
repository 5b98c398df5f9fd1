/*
 * Process-wide singleton whose flags map starts with both entry-inclusion keys set to false.
 */
package client;

import app.core.Keys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The client's settings; flags maps each key to its current value. */
public final class Settings {
    public static final Settings instance = new Settings();
    /**
     * ConcurrentHashMap lets threads update flags without locking, but it rejects null keys and
     * values.
     */
    public final Map<String, Object> flags = new ConcurrentHashMap<>();

    private Settings() {
        this.flags.put(Keys.INCLUDE_ENTRY_DATA, Boolean.FALSE);
        this.flags.put(Keys.INCLUDE_ENTRY_FLAG, Boolean.FALSE);
    }
}
