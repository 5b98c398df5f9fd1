package app.core;

import android.os.ParcelFileDescriptor;

import app.remote.ServiceError;
import app.remote.ServiceResponse;

public final class StreamCallback extends RemoteStreamCallback {
    public final StreamRequest delegate;

    public StreamCallback(StreamRequest request) {
        super();
        this.delegate = request;
    }

    @Override
    public final void onFileDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
        this.delegate.result.setStream(new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor));
    }

    @Override
    public final void onMessage(ServiceResponse response) {
        this.delegate.result.setError(new ServiceError(response.code, response.message));
    }
}
