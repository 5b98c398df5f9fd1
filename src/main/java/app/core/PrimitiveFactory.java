/*
 * Builds a crypto primitive from a key message, choosing the construction by the kind fixed at
 * creation. The key message must match that kind, or the cast throws ClassCastException.
 */
package app.core;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.EncryptThenAuthenticate;
import com.google.crypto.tink.subtle.IndCpaCipher;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory extends PrimitiveFactoryBase {
    public final int kind;

    public PrimitiveFactory(Class primitiveClass, int kind) {
        super(primitiveClass);
        this.kind = kind;
    }

    @Override
    public final Object create(ProtoMessage keyMessage) throws GeneralSecurityException {
        switch (this.kind) {
            // Kind 0 expects a composite key. It builds a Tink encrypt-then-authenticate primitive
            // from the key's cipher part and MAC part, using the tag size from the MAC parameters.
            case 0:
                CipherMacKey key = (CipherMacKey) keyMessage;
                return new EncryptThenAuthenticate((IndCpaCipher) new AesCtrKeyManager().getPrimitive(key.getCipherKey(), IndCpaCipher.class), (Mac) new MacKeyManager().getPrimitive(key.getMacKey(), Mac.class), key.getMacKey().getParams().getTagSize());
            // Any other kind treats the message as a single key and hands its raw bytes to
            // KeyedCipher.
            default:
                return new KeyedCipher(((SingleKey) keyMessage).getKeyValue().toByteArray());
        }
    }
}
