package app.core;

/** Reported when flags are read before they were initialized. */
public final class EarlyFlagAccessException extends Exception {
}
