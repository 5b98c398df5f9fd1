/*
 * Adapts the two possible remote answers to a StreamResponse: one sets a stream on it, the other
 * an error.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import app.remote.ServiceError;
import app.remote.ServiceResponse;

/**
 * How the remote service answers a stream request: a file descriptor to read, or an error message.
 * By default the answer completes the target response.
 */
public class RemoteStreamCallback {
    private final StreamResponse target;

    public RemoteStreamCallback() {
        this(null);
    }

    public RemoteStreamCallback(StreamResponse target) {
        this.target = target;
    }

    public void onFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        // AutoCloseInputStream closes the file descriptor when the stream is closed, so whoever
        // reads the response owns that close.
        this.target.setStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
    }

    public void onMessage(ServiceResponse response) {
        // The remote code and message are carried over into a ServiceError.
        this.target.setError(new ServiceError(response.code, response.message));
    }
}
