package app.core;

/** A request was sent in a state that does not allow it. */
public final class StateException extends Exception {
}
