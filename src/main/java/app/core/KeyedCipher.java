/*
 * Wraps Tink's AesGcmJce and passes both calls straight to it. The constructor throws when
 * AesGcmJce rejects the key. decrypt throws when the ciphertext or associated data do not match
 * what encrypt produced.
 */
package app.core;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.AesGcmJce;

import java.security.GeneralSecurityException;

/** An AES-GCM cipher keyed by raw key bytes. */
public final class KeyedCipher implements Aead {
    private final Aead aead;

    public KeyedCipher(byte[] key) throws GeneralSecurityException {
        this.aead = new AesGcmJce(key);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return this.aead.encrypt(plaintext, associatedData);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return this.aead.decrypt(ciphertext, associatedData);
    }
}
