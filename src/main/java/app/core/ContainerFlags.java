package app.core;

/** Container extractor flags. */
public final class ContainerFlags {
    public static final int DEFAULT = 0;
}
