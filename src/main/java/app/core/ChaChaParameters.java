/*
 * Immutable parameters whose single field is the ChaChaVariant passed in, stored without checks.
 */
package app.core;

import crypto.KeyParameters;

/** XChaCha20Poly1305 parameters: only the variant. */
public final class ChaChaParameters implements KeyParameters {
    public final ChaChaVariant variant;

    public ChaChaParameters(ChaChaVariant variant) {
        this.variant = variant;
    }
}
