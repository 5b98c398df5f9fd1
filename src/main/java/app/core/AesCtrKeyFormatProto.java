package app.core;

/** The AES-CTR key format message. */
public final class AesCtrKeyFormatProto {
}
