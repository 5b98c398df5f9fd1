package app.core;

/** The owner a ResultForwarder works for. */
public interface Owner {
}
