/*
 * A closed set of three shared constants. The private constructor blocks new instances, so
 * variants can be compared with ==.
 */
package app.core;

/** How XChaCha20Poly1305 ciphertexts are prefixed. */
public final class ChaChaVariant {
    public static final ChaChaVariant TINK = new ChaChaVariant("TINK");
    public static final ChaChaVariant CRUNCHY = new ChaChaVariant("CRUNCHY");
    public static final ChaChaVariant NO_PREFIX = new ChaChaVariant("NO_PREFIX");
    public final String name;

    private ChaChaVariant(String name) {
        this.name = name;
    }
}
