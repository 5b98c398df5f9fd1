/*
 * Binder interface of the remote ads service; all three calls answer through a
 * RemoteStreamCallback rather than a return value.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/** The service of the remote ads process: signals for a request, and resources by request or URL. */
public interface RemoteAdService extends IInterface {
    String DESCRIPTOR = "app.core.RemoteAdService";

    void requestSignals(AppInfoParcel request, RemoteStreamCallback callback) throws RemoteException;

    void loadWithRequest(AppInfoParcel request, RemoteStreamCallback callback) throws RemoteException;

    /**
     * Takes a URL in place of an AppInfoParcel request.
     */
    void loadWithUrl(String url, RemoteStreamCallback callback) throws RemoteException;
}
