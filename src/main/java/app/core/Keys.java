/*
 * Holds two constant key strings used to look up flag values.
 */
package app.core;

/** Keys of the client settings' flags. */
public final class Keys {
    public static final String INCLUDE_ENTRY_DATA = "include_entry_data";
    public static final String INCLUDE_ENTRY_FLAG = "include_entry_flag";
}
