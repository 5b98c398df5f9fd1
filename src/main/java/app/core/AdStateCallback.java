package app.core;

/** Told of changes to an ad's state. */
public interface AdStateCallback {
}
