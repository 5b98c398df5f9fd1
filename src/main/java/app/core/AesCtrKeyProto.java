/*
 * Holds one AES-CTR key and parses it by hand from protobuf wire bytes with CodedInputStream.
 * parseFrom walks the top-level tags, opens the nested params message only for its IV size, and
 * skips everything else. Any absent field keeps its default of 0, IV size 0 or empty bytes.
 * AesCtrPrimitiveFactory then reads getKeyValue and getParams to build the cipher.
 */
package app.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/** An AES-CTR key: version (field 1), params (field 2, IV size in its field 1) and key bytes (field 3). */
public final class AesCtrKeyProto extends ProtoMessage {
    private final int version;
    private final AesCtrParamsProto params;
    private final ByteString keyValue;

    public AesCtrKeyProto(int version, AesCtrParamsProto params, ByteString keyValue) {
        this.version = version;
        this.params = params;
        this.keyValue = keyValue;
    }

    /** Parses the serialized key; malformed bytes throw InvalidProtoException. */
    public static AesCtrKeyProto parseFrom(ByteString data, ExtensionRegistryLite registry) {
        CodedInputStream input = CodedInputStream.newInstance(data.toByteArray());
        int version = 0;
        int ivSize = 0;
        byte[] keyValue = new byte[0];
        try {
            // readTag returns 0 at the end of input, which ends the loop.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // A tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 18 is 2
                // << 3 | 2 (field 2, length-delimited), and 26 is field 3, length-delimited.
                if (tag == 8) {
                    version = input.readUInt32();
                } else if (tag == 18) {
                    // The params bytes get their own stream, where tag 8 is the inner field 1 as a
                    // varint.
                    CodedInputStream params = input.readBytes().newCodedInput();
                    for (int inner = params.readTag(); inner != 0; inner = params.readTag()) {
                        if (inner == 8) {
                            ivSize = params.readUInt32();
                        } else {
                            // Unknown inner fields are skipped, so extra params fields do not
                            // break parsing.
                            params.skipField(inner);
                        }
                    }
                } else if (tag == 26) {
                    // A repeated field 3 replaces the earlier bytes, and a repeated version
                    // likewise keeps the last value.
                    keyValue = input.readByteArray();
                } else {
                    input.skipField(tag);
                }
            }
        } catch (IOException e) {
            // Truncated or malformed input raises IOException, which is wrapped here with its
            // cause kept.
            throw new InvalidProtoException("Invalid AesCtrKey", e);
        }
        // A params object is always created, so getParams never returns null for a parsed key.
        return new AesCtrKeyProto(version, new AesCtrParamsProto(ivSize), ByteString.copyFrom(keyValue));
    }

    public int getVersion() {
        return this.version;
    }

    public AesCtrParamsProto getParams() {
        return this.params;
    }

    public ByteString getKeyValue() {
        return this.keyValue;
    }

    @Override
    protected ProtoMessage copy() {
        // The copy shares the same params object and ByteString as this one.
        return new AesCtrKeyProto(this.version, this.params, this.keyValue);
    }
}
