package app.core;

/** A request or its answer was not valid. */
public final class ValidationException extends Exception {
}
