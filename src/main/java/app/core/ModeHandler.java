/*
 * Holds just an int kind, fixed at construction, with no behaviour of its own.
 */
package app.core;

/** A shared handler; kind names the call site that made it. */
public final class ModeHandler {
    public final int kind;

    public ModeHandler(int kind) {
        this.kind = kind;
    }
}
