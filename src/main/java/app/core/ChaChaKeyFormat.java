/*
 * A fieldless message handed out as one shared default instance, whose serialized form is empty
 * bytes.
 */
package app.core;

import com.google.protobuf.ByteString;

/** The XChaCha20Poly1305 key format: a message without fields. */
public final class ChaChaKeyFormat {
    /**
     * This is the only instance handed out, since the class has no state that could differ.
     */
    private static final ChaChaKeyFormat DEFAULT_INSTANCE = new ChaChaKeyFormat();

    public static ChaChaKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** The serialized message; without fields it has no bytes. */
    public ByteString toBytes() {
        return ByteString.EMPTY;
    }
}
