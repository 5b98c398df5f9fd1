package app.core;

/** The XChaCha20Poly1305 parameters serialization. */
public final class ChaChaSerialization {
    public static final SerializationKey serializationKey = new SerializationKey();
}
