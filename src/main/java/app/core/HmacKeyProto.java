/*
 * Holds HMAC parameters and key bytes in final fields. copy makes a new message that refers to the
 * same params object and the same ByteString; neither can be changed through this code.
 */
package app.core;

import com.google.protobuf.ByteString;

/** An HMAC-SHA256 key: its parameters and key bytes. */
public final class HmacKeyProto extends ProtoMessage {
    private final HmacParamsProto params;
    private final ByteString keyValue;

    public HmacKeyProto(HmacParamsProto params, ByteString keyValue) {
        this.params = params;
        this.keyValue = keyValue;
    }

    public HmacParamsProto getParams() {
        return this.params;
    }

    public ByteString getKeyValue() {
        return this.keyValue;
    }

    @Override
    protected ProtoMessage copy() {
        return new HmacKeyProto(this.params, this.keyValue);
    }
}
