/*
 * Pairs an entry's data object with its active flag, both in final fields stored as passed.
 */
package app.core;

/** What a signal store knows of one entry: its data and whether it is active. */
public final class EntryRecord {
    public final Object info;
    public final boolean active;

    public EntryRecord(Object info, boolean active) {
        this.info = info;
        this.active = active;
    }
}
