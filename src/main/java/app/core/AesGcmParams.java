/*
 * Immutable key parameters that pair a key size with an AesGcmVariant, stored exactly as given
 * without checks.
 */
package app.core;

import crypto.KeyParameters;

/** AES-GCM parameters: key size in bytes and variant. */
public final class AesGcmParams implements KeyParameters {
    public final int keySize;
    public final AesGcmVariant variant;

    public AesGcmParams(int keySize, AesGcmVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
