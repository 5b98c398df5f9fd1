/*
 * Tink key manager for AES-CTR keys. It validates and parses serialized keys and names the key
 * type. It supplies a key factory for creating keys from formats and a primitive factory that
 * yields IndCpaCipher.
 */
package app.core;

import com.google.crypto.tink.subtle.IndCpaCipher;
import com.google.crypto.tink.subtle.Validators;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyTypeManagerBase {
    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        // The cast means a message of any other proto type fails with ClassCastException before
        // validation.
        validate((AesCtrKeyProto) message);
    }

    public static final void validate(AesCtrKeyProto key) throws GeneralSecurityException {
        // Validators.validateVersion rejects versions above the given maximum, so only key version
        // 0 passes.
        Validators.validateVersion(key.getVersion(), 0);
        // The size checked is the raw key length in bytes and must be one Tink accepts for AES.
        Validators.validateAesKeySize(key.getKeyValue().size());
        validateIvSize(key.getParams());
    }

    public static final void validateIvSize(AesCtrParamsProto params) throws GeneralSecurityException {
        // The range is inclusive. An IV size of 12 or 16 passes, while 11 or 17 throws.
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public final ProtoMessage createKey(ByteString data) {
        // An empty extension registry means no proto extensions are recognized while parsing.
        return AesCtrKeyProto.parseFrom(data, ExtensionRegistryLite.getEmptyRegistry());
    }

    public AesCtrKeyManager() {
        // Binds the key proto class to a primitive factory that produces IndCpaCipher instances.
        super(AesCtrKeyProto.class, new AesCtrPrimitiveFactory(IndCpaCipher.class));
    }

    @Override
    public final KeyFactoryBase getKeyFactory() {
        return new AesCtrKeyFactory(this, AesCtrKeyFormatProto.class);
    }
}
