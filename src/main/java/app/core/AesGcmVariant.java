/*
 * A closed set of three shared constants. The private constructor blocks new instances, so
 * variants can be compared with ==.
 */
package app.core;

/** How AES-GCM ciphertexts are prefixed. */
public final class AesGcmVariant {
    public static final AesGcmVariant TINK = new AesGcmVariant("TINK");
    public static final AesGcmVariant CRUNCHY = new AesGcmVariant("CRUNCHY");
    public static final AesGcmVariant NO_PREFIX = new AesGcmVariant("NO_PREFIX");
    public final String name;

    private AesGcmVariant(String name) {
        this.name = name;
    }
}
