/*
 * Holds one ByteString; copy builds a new message around the same ByteString, which protobuf keeps
 * immutable.
 */
package app.core;

import com.google.protobuf.ByteString;

/** A key that is one raw byte value. */
public final class SingleKey extends ProtoMessage {
    private final ByteString keyValue;

    public SingleKey(ByteString keyValue) {
        this.keyValue = keyValue;
    }

    public ByteString getKeyValue() {
        return this.keyValue;
    }

    @Override
    protected ProtoMessage copy() {
        return new SingleKey(this.keyValue);
    }
}
