/*
 * Maps numeric output prefix codes to AES-GCM variants and rejects any other code.
 */
package app.core;

import java.security.GeneralSecurityException;

/** The AES-GCM parameters serialization. */
public final class AesGcmSerialization {
    /** The variant of an output prefix code, as CryptoUtils writes them: 2 TINK, 3 and 5 CRUNCHY, 4 none. */
    public static AesGcmVariant toVariant(int outputPrefixType) throws GeneralSecurityException {
        // Both 3 and 5 map to CRUNCHY. Codes 0, 1 and anything above 5 throw; for example, 6 gives
        // "Unable to parse OutputPrefixType: 6".
        switch (outputPrefixType) {
            case 2:
                return AesGcmVariant.TINK;
            case 3:
            case 5:
                return AesGcmVariant.CRUNCHY;
            case 4:
                return AesGcmVariant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
