package app.core;

/** One of the extractors CryptoUtils makes. */
public final class AudioExtractor implements Extractor {
}
