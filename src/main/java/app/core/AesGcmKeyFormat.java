/*
 * Parses the AES-GCM key format from protobuf wire bytes and keeps only the key size. Any read
 * failure is wrapped in InvalidProtoException.
 */
package app.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/** The AES-GCM key format message: its key size is field 2. */
public final class AesGcmKeyFormat {
    private final int keySize;

    /**
     * The constructor is private, so instances come only from parseFrom.
     */
    private AesGcmKeyFormat(int keySize) {
        this.keySize = keySize;
    }

    public static AesGcmKeyFormat parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtoException {
        CodedInputStream input = CodedInputStream.newInstance(data.toByteArray());
        // This stays 0 when field 2 is absent; if the field repeats, the last value wins.
        int keySize = 0;
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // Tag 16 is 2 << 3 | 0, meaning field 2 as a varint. Field 1 and every other field
                // are skipped.
                if (tag == 16) {
                    keySize = input.readUInt32();
                } else {
                    input.skipField(tag);
                }
            }
        } catch (IOException e) {
            throw new InvalidProtoException("Invalid AesGcmKeyFormat", e);
        }
        return new AesGcmKeyFormat(keySize);
    }

    public int getKeySize() {
        return this.keySize;
    }
}
