/*
 * Immutable value of one loaded entry; enabled is a boolean here, whereas PageEntry holds it as an
 * int.
 */
package app.core;

/** An entry as loaded, before it is joined with its record. */
public final class RawEntry {
    public final String name;
    public final boolean enabled;
    public final String description;
    public final int latency;

    public RawEntry(String name, boolean enabled, String description, int latency) {
        this.name = name;
        this.enabled = enabled;
        this.description = description;
        this.latency = latency;
    }
}
