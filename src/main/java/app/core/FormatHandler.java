/*
 * Holds one integer, fixed at construction, that tells instances apart.
 */
package app.core;

/** A shared handler; kind names the call site that made it. */
public final class FormatHandler {
    public final int kind;

    public FormatHandler(int kind) {
        this.kind = kind;
    }
}
