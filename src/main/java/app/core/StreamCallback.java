/*
 * Routes the two outcomes of a remote stream call into the result of the request it was built
 * with. A file descriptor becomes a readable stream, and a response becomes a ServiceError
 * carrying its code and message.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import app.remote.ServiceError;
import app.remote.ServiceResponse;

public final class StreamCallback extends RemoteStreamCallback {
    public final StreamRequest request;

    public StreamCallback(StreamRequest request) {
        super();
        this.request = request;
    }

    @Override
    public final void onFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so whoever reads
        // the result owns closing it.
        this.request.result.setStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
    }

    @Override
    public final void onMessage(ServiceResponse response) {
        this.request.result.setError(new ServiceError(response.code, response.message));
    }
}
