package app.core;

/** A source that sample data is read from. */
public interface InputReader {
}
