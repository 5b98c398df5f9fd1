package app.core;

/** A shared handler. */
public final class StageHandler {
}
