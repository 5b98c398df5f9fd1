/*
 * Describes a key template in three fields. newBuilder starts a MessageBuilder from a shared
 * default instance. The static setters change the template they are given, not a copy. copy puts
 * all three fields into a fresh message, sharing the same type URL string and ByteString.
 */
package app.core;

import com.google.protobuf.ByteString;

/** A key template: the key's type URL, its serialized key format and its output prefix type. */
public final class KeyTemplateProto extends ProtoMessage {
    /**
     * Shared default: empty type URL, empty value and prefix type 0.
     */
    private static final KeyTemplateProto DEFAULT_INSTANCE = new KeyTemplateProto();
    private String typeUrl = "";
    private ByteString value = ByteString.EMPTY;
    private int outputPrefixType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setTypeUrl(KeyTemplateProto template, String typeUrl) {
        template.typeUrl = typeUrl;
    }

    public static void setValue(KeyTemplateProto template, ByteString value) {
        template.value = value;
    }

    public static void setOutputPrefixType(KeyTemplateProto template, int outputPrefixType) {
        template.outputPrefixType = outputPrefixType;
    }

    public String getTypeUrl() {
        return this.typeUrl;
    }

    public ByteString getValue() {
        return this.value;
    }

    public int getOutputPrefixType() {
        return this.outputPrefixType;
    }

    @Override
    protected ProtoMessage copy() {
        KeyTemplateProto copy = new KeyTemplateProto();
        copy.typeUrl = this.typeUrl;
        copy.value = this.value;
        copy.outputPrefixType = this.outputPrefixType;
        return copy;
    }
}
