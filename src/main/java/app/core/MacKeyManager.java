/*
 * Turns an HMAC key message into a Tink Mac: the key bytes feed an HMAC-SHA256 PRF, and the Mac
 * cuts the PRF output to the tag size given in the key's params.
 */
package app.core;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.subtle.PrfHmacJce;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

/** Makes the HMAC-SHA256 Mac of an HMAC key. */
public final class MacKeyManager {
    public Object getPrimitive(ProtoMessage key, Class primitiveClass) throws GeneralSecurityException {
        // Only Mac is served; any other class fails with an unchecked IllegalArgumentException,
        // not a GeneralSecurityException.
        if (primitiveClass != Mac.class) {
            throw new IllegalArgumentException("Requested primitive class " + primitiveClass.getName() + " not supported.");
        }
        // A key of another message type throws ClassCastException here.
        HmacKeyProto hmacKey = (HmacKeyProto) key;
        // For example, a tag size of 16 keeps the first 16 of the 32 bytes that HMAC-SHA256
        // produces.
        return new PrfMac(new PrfHmacJce("HMACSHA256", new SecretKeySpec(hmacKey.getKeyValue().toByteArray(), "HMAC")),
                hmacKey.getParams().getTagSize());
    }
}
