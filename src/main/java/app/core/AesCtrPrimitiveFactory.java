/*
 * Turns a parsed AES-CTR key into a Tink AesCtrJceCipher, using the key bytes and the IV size from
 * its params.
 */
package app.core;

import com.google.crypto.tink.subtle.AesCtrJceCipher;

import java.security.GeneralSecurityException;

/** Makes the AES-CTR cipher of an AES-CTR key. */
public final class AesCtrPrimitiveFactory extends PrimitiveFactoryBase {
    public AesCtrPrimitiveFactory(Class primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public Object create(ProtoMessage key) throws GeneralSecurityException {
        // Any ProtoMessage that is not an AesCtrKeyProto throws ClassCastException here.
        AesCtrKeyProto aesCtrKey = (AesCtrKeyProto) key;
        return new AesCtrJceCipher(aesCtrKey.getKeyValue().toByteArray(), aesCtrKey.getParams().getIvSize());
    }
}
