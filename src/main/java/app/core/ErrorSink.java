package app.core;

/** Takes the errors of a result. */
public interface ErrorSink {
}
