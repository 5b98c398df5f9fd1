package app.core;

/** Options for opening a session. */
public interface SessionOptions {
}
