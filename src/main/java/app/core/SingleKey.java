package app.core;

/** A key that is one raw byte value. */
public final class SingleKey extends ProtoMessage {
    private final ByteData keyValue;

    public SingleKey(ByteData keyValue) {
        this.keyValue = keyValue;
    }

    public ByteData getKeyValue() {
        return this.keyValue;
    }

    @Override
    protected ProtoMessage copy() {
        return new SingleKey(this.keyValue);
    }
}
