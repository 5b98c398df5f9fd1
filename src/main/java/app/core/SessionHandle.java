package app.core;

/** A session opened by RemoteRequestService. */
public interface SessionHandle {
}
