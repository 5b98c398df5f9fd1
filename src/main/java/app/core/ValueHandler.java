/*
 * An immutable holder of one int kind, set at construction.
 */
package app.core;

/** A shared handler; kind names the call site that made it. */
public final class ValueHandler {
    public final int kind;

    public ValueHandler(int kind) {
        this.kind = kind;
    }
}
