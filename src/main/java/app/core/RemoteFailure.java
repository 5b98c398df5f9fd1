package app.core;

/** A request failed on the remote side. */
public final class RemoteFailure extends Exception {
}
