/*
 * A composite key that pairs an AES-CTR key with an HMAC key. copy makes a new wrapper that shares
 * both inner key objects.
 */
package app.core;

/** A key made of an AES-CTR cipher key and an HMAC key. */
public final class CipherMacKey extends ProtoMessage {
    private final AesCtrKeyProto cipherKey;
    private final HmacKeyProto macKey;

    public CipherMacKey(AesCtrKeyProto cipherKey, HmacKeyProto macKey) {
        this.cipherKey = cipherKey;
        this.macKey = macKey;
    }

    public AesCtrKeyProto getCipherKey() {
        return this.cipherKey;
    }

    public HmacKeyProto getMacKey() {
        return this.macKey;
    }

    @Override
    protected ProtoMessage copy() {
        return new CipherMacKey(this.cipherKey, this.macKey);
    }
}
