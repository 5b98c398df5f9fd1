package app.core;

/** An HMAC-SHA256 key: its parameters and key bytes. */
public final class HmacKeyProto extends ProtoMessage {
    private final HmacParamsProto params;
    private final ByteData keyValue;

    public HmacKeyProto(HmacParamsProto params, ByteData keyValue) {
        this.params = params;
        this.keyValue = keyValue;
    }

    public HmacParamsProto getParams() {
        return this.params;
    }

    public ByteData getKeyValue() {
        return this.keyValue;
    }

    @Override
    protected ProtoMessage copy() {
        return new HmacKeyProto(this.params, this.keyValue);
    }
}
