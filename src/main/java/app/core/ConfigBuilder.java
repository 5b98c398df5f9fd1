/*
 * Message builder seeded with ConfigEntryProto defaults when kind is 1, otherwise with ConfigProto
 * defaults.
 */
package app.core;

public final class ConfigBuilder extends MessageBuilder implements MessageOrBuilder {
    public ConfigBuilder(int kind) {
        super(kind != 1 ? ConfigProto.getDefaultInstance() : ConfigEntryProto.getDefaultInstance());
    }
}
