package app.core;

/** Sends requests for the services that hold it. */
public interface RequestSender {
}
