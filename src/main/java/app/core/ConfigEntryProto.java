/*
 * A fieldless message with a shared default instance. copy returns a new empty instance rather
 * than the shared default.
 */
package app.core;

/** One entry of a configuration message. */
public final class ConfigEntryProto extends ProtoMessage {
    private static final ConfigEntryProto DEFAULT_INSTANCE = new ConfigEntryProto();

    public static ConfigEntryProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected ProtoMessage copy() {
        return new ConfigEntryProto();
    }
}
