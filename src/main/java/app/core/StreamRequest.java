/*
 * Every request owns a fresh StreamResponse made with it.
 */
package app.core;

/** A request answered with a stream; result completes with the stream or the remote error. */
public final class StreamRequest {
    public final StreamResponse result = new StreamResponse();
}
