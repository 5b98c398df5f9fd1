/*
 * A fieldless message with a shared default instance. copy builds a new empty instance each time.
 */
package app.core;

/** A configuration message. */
public final class ConfigProto extends ProtoMessage {
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected ProtoMessage copy() {
        return new ConfigProto();
    }
}
