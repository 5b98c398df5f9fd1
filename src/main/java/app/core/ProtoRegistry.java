package app.core;

/** The extensions a message parser knows; EMPTY knows none. */
public final class ProtoRegistry {
    public static final ProtoRegistry EMPTY = new ProtoRegistry();
}
