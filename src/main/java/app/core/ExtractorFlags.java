package app.core;

/** Extractor flags. */
public final class ExtractorFlags {
    public static final int DEFAULT = 0;
}
