/*
 * Pairs a key factory base, built from the key format class, with the AES-CTR key manager it
 * belongs to.
 */
package app.core;

/** The key factory of an AES-CTR key manager. */
public final class AesCtrKeyFactory extends KeyFactoryBase {
    public final AesCtrKeyManager manager;

    public AesCtrKeyFactory(AesCtrKeyManager manager, Class formatClass) {
        super(formatClass);
        this.manager = manager;
    }
}
