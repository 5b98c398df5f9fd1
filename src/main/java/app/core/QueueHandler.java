/*
 * Holds just an int kind, set once at construction; it has no methods.
 */
package app.core;

/** A shared handler; kind names the call site that made it. */
public final class QueueHandler {
    public final int kind;

    public QueueHandler(int kind) {
        this.kind = kind;
    }
}
