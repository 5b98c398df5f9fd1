package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.AppInfoParcel;
import app.core.RemoteAdService;
import app.core.RemoteStreamCallback;

/**
 * Stand-in for the ads service of the remote ads process, which this machine lacks: the binder that
 * ConnectionClient binds to. It answers in this process: signals as a line of text made from the
 * request, and resources from its own cache by URL or by request id, each through a file descriptor.
 */
public class RemoteAdServiceStandIn extends Binder implements RemoteAdService {
    /** Resources it can load, by URL or request id. */
    public final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    public RemoteAdServiceStandIn() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void requestSignals(AppInfoParcel request, RemoteStreamCallback callback) throws RemoteException {
        String signals = "package=" + request.packageName + "&session=" + request.sessionId + "&test=" + request.testMode;
        answer(signals.getBytes(StandardCharsets.UTF_8), callback);
    }

    @Override
    public void loadWithRequest(AppInfoParcel request, RemoteStreamCallback callback) throws RemoteException {
        load(request.requestId, callback);
    }

    @Override
    public void loadWithUrl(String url, RemoteStreamCallback callback) throws RemoteException {
        load(url, callback);
    }

    private void load(String key, RemoteStreamCallback callback) throws RemoteException {
        byte[] data = this.cache.get(key);
        if (data == null) {
            callback.onMessage(new ServiceResponse(HttpURLConnection.HTTP_NOT_FOUND, "Not cached: " + key));
        } else {
            answer(data, callback);
        }
    }

    /** Hands the data over as a file the callback reads; the file is gone once it is opened. */
    private static void answer(byte[] data, RemoteStreamCallback callback) throws RemoteException {
        try {
            File file = File.createTempFile("answer", null);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            file.delete();
            callback.onFileDescriptor(descriptor);
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
    }
}
