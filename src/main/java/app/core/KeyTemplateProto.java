package app.core;

/** A key template: the key's type URL, its serialized key format and its output prefix type. */
public final class KeyTemplateProto extends ProtoMessage {
    private static final KeyTemplateProto DEFAULT_INSTANCE = new KeyTemplateProto();
    private String typeUrl = "";
    private ByteData value = new ByteData(new byte[0]);
    private int outputPrefixType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setTypeUrl(KeyTemplateProto template, String typeUrl) {
        template.typeUrl = typeUrl;
    }

    public static void setValue(KeyTemplateProto template, ByteData value) {
        template.value = value;
    }

    public static void setOutputPrefixType(KeyTemplateProto template, int outputPrefixType) {
        template.outputPrefixType = outputPrefixType;
    }

    public String getTypeUrl() {
        return this.typeUrl;
    }

    public ByteData getValue() {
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
