/*
 * Immutable request value; body, tag, cached flag and kind are set once in the constructor and
 * read directly.
 */
package app.core;

/** A request: its body, an optional tag, whether it is cached, and its kind. */
public class RequestBase {
    public final String body;
    public final Object tag;
    public final boolean cached;
    public final int kind;

    public RequestBase(String body, Object tag, boolean cached, int kind) {
        this.body = body;
        this.tag = tag;
        this.cached = cached;
        this.kind = kind;
    }
}
