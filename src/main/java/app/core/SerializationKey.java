package app.core;

/** Names one kind of serialization. */
public final class SerializationKey {
}
