package app.core;

/** Serialized key parameters. */
public interface Serialization {
}
