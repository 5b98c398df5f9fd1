package app.core;

/** A protobuf-lite message; its builders work on private copies of it. */
public abstract class ProtoMessage {
    /** A fresh, mutable copy of this message. */
    protected abstract ProtoMessage copy();
}
