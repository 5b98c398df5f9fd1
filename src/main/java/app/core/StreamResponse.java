/*
 * A FutureBase of InputStream: setStream completes it with a value, and setError fails it with the
 * ServiceError as its exception.
 */
package app.core;

import java.io.InputStream;

import app.remote.ServiceError;

/** The result of a stream request: the stream to read, or the error the remote side sent. */
public final class StreamResponse extends FutureBase<InputStream> {
    public void setStream(InputStream stream) {
        set(stream);
    }

    public void setError(ServiceError error) {
        setException(error);
    }
}
